/*
 * Binding class that the data binding compiler generates for layout activity_register, written plainly:
 * one field for each view with an id, looked up from the root view.
 */
package com.example.abcgrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.tiantianbdc.word.R;

/**
 * Extends NoVariablesBinding, so the layout has nothing to set, observe or execute and these view
 * fields are the binding's whole use; ActivityRegisterBindingImpl is the concrete subclass, which
 * also tags the root with the binding.
 */
public abstract class ActivityRegisterBinding extends NoVariablesBinding {
  public final CheckBox cbRegisterAgree;
  public final Button registerBtnGetOtp;
  public final Button registerBtnRegister;
  public final EditText registerEtCaptchaCode;
  public final EditText registerEtName;
  public final EditText registerEtOtpCode;
  public final EditText registerEtPassword;
  /**
   * The tests type the account's email address into this field when registering by mail.
   */
  public final EditText registerEtTelphone;
  /**
   * The tests take a non-null drawable here as the sign that the register screen has finished
   * loading its captcha image.
   */
  public final ImageView registerIvCaptcha;
  public final RadioButton registerRbEmail;
  public final RadioButton registerRbPhone;
  public final RadioGroup registerRgMode;
  public final TextView registerTvGoLogin;
  public final TextView tvRegisterAgreement;
  public final TextView tvRegisterPrivacy;

  /**
   * Each lookup runs once, after the super call; findViewById returns null for an id the inflated
   * layout lacks, and because the fields are final such a field stays null for the binding's life.
   */
  protected ActivityRegisterBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.cbRegisterAgree = root.findViewById(R.id.cbRegisterAgree);
    this.registerBtnGetOtp = root.findViewById(R.id.registerBtnGetOtp);
    this.registerBtnRegister = root.findViewById(R.id.registerBtnRegister);
    this.registerEtCaptchaCode = root.findViewById(R.id.registerEtCaptchaCode);
    this.registerEtName = root.findViewById(R.id.registerEtName);
    this.registerEtOtpCode = root.findViewById(R.id.registerEtOtpCode);
    this.registerEtPassword = root.findViewById(R.id.registerEtPassword);
    this.registerEtTelphone = root.findViewById(R.id.registerEtTelphone);
    this.registerIvCaptcha = root.findViewById(R.id.registerIvCaptcha);
    this.registerRbEmail = root.findViewById(R.id.registerRbEmail);
    this.registerRbPhone = root.findViewById(R.id.registerRbPhone);
    this.registerRgMode = root.findViewById(R.id.registerRgMode);
    this.registerTvGoLogin = root.findViewById(R.id.registerTvGoLogin);
    this.tvRegisterAgreement = root.findViewById(R.id.tvRegisterAgreement);
    this.tvRegisterPrivacy = root.findViewById(R.id.tvRegisterPrivacy);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself, for example as an activity's content view; the result takes the abstract type through
   * DataBindingUtil's generic return.
   */
  public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_register, null, false);
  }
}
