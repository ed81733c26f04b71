/*
 * The generated implementation for layout activity_login: it has no variables or expressions to bind
 * (NoVariablesBinding).
 */
package com.example.abcgrammar.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }
}
