/*
 * Binding class that the data binding compiler generates for layout fragment_abc, written plainly:
 * one field for each view with an id, looked up from the root view.
 */
package com.example.abcgrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.tiantianbdc.word.R;

public abstract class FragmentAbcBinding extends NoVariablesBinding {

  protected FragmentAbcBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
  }

  public static FragmentAbcBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_abc, null, false);
  }
}
