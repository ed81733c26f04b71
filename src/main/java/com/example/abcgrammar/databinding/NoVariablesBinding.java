/*
 * What every generated binding of this app shares: its layouts declare no variables or
 * expressions, so there is nothing to invalidate, set or execute.
 */
package com.example.abcgrammar.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class NoVariablesBinding extends ViewDataBinding {
  protected NoVariablesBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
