/*
 * The generated implementation for layout activity_forget_password: it has no variables or expressions to bind
 * (NoVariablesBinding).
 */
package com.example.abcgrammar.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {
  public ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    setRootTag(root);
  }
}
