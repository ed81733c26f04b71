/*
 * Binding class that the data binding compiler generates for layout activity_forget_password, written plainly:
 * one field for each view with an id, looked up from the root view.
 */
package com.example.abcgrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.tiantianbdc.word.R;

/**
 * Each field is assigned once in the constructor from the inflated root. findViewById returns null
 * for an id the layout lacks, so a renamed id leaves its field null instead of failing here.
 */
public abstract class ActivityForgetPasswordBinding extends NoVariablesBinding {
  public final Button forgetBtnGetOtp;
  public final Button forgetBtnReset;
  public final EditText forgetEtCaptchaCode;
  public final EditText forgetEtEmail;
  public final EditText forgetEtOtpCode;
  public final EditText forgetEtPassword;
  public final ImageView forgetIvCaptcha;
  public final TextView forgetTvGoLogin;

  /**
   * Every field is looked up from root, so the views must already be inflated when this runs.
   */
  protected ActivityForgetPasswordBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.forgetBtnGetOtp = root.findViewById(R.id.forgetBtnGetOtp);
    this.forgetBtnReset = root.findViewById(R.id.forgetBtnReset);
    this.forgetEtCaptchaCode = root.findViewById(R.id.forgetEtCaptchaCode);
    this.forgetEtEmail = root.findViewById(R.id.forgetEtEmail);
    this.forgetEtOtpCode = root.findViewById(R.id.forgetEtOtpCode);
    this.forgetEtPassword = root.findViewById(R.id.forgetEtPassword);
    this.forgetIvCaptcha = root.findViewById(R.id.forgetIvCaptcha);
    this.forgetTvGoLogin = root.findViewById(R.id.forgetTvGoLogin);
  }

  /**
   * The layout is inflated with no parent and not attached. The caller must add the binding's root
   * to a window or container itself.
   */
  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_forget_password, null, false);
  }
}
