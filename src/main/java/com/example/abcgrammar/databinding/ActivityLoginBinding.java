/*
 * Binding class that the data binding compiler generates for layout activity_login, written plainly:
 * one field for each view with an id, looked up from the root view.
 */
package com.example.abcgrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.tiantianbdc.word.R;

/**
 * Each view field is filled once from the root view. If the layout has no view with that id,
 * findViewById returns null and the field stays null.
 */
public abstract class ActivityLoginBinding extends NoVariablesBinding {
  public final Button btLogin;
  public final CheckBox cbAgree;
  public final EditText etLoginAccount;
  public final EditText etLoginPassword;
  public final TextView tvForgetPassword;
  public final TextView tvLoginAgreement;
  public final TextView tvLoginPrivacy;
  public final TextView tvToRegister;

  /**
   * All lookups go through root, so this needs the already inflated login layout.
   */
  protected ActivityLoginBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.btLogin = root.findViewById(R.id.btLogin);
    this.cbAgree = root.findViewById(R.id.cbAgree);
    this.etLoginAccount = root.findViewById(R.id.etLoginAccount);
    this.etLoginPassword = root.findViewById(R.id.etLoginPassword);
    this.tvForgetPassword = root.findViewById(R.id.tvForgetPassword);
    this.tvLoginAgreement = root.findViewById(R.id.tvLoginAgreement);
    this.tvLoginPrivacy = root.findViewById(R.id.tvLoginPrivacy);
    this.tvToRegister = root.findViewById(R.id.tvToRegister);
  }

  /**
   * The login layout is inflated with no parent and not attached, so the caller must install the
   * binding's root itself, for example as the content view.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
  }
}
