/*
 * The generated implementation for layout activity_register: it has no variables or expressions to bind
 * (NoVariablesBinding).
 */
package com.example.abcgrammar.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
  public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }
}
