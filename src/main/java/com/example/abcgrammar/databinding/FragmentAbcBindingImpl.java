/*
 * The generated implementation for layout fragment_abc: it has no variables or expressions to bind
 * (NoVariablesBinding).
 */
package com.example.abcgrammar.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class FragmentAbcBindingImpl extends FragmentAbcBinding {
  public FragmentAbcBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }
}
