/*
 * Drives the account screens end to end under Robolectric: registration with a captcha and a
 * mailed code, login and its refusals, a session ending on the server, password reset, and the
 * agreement dialog. Each test runs against the run's one stub server, whose recorded captcha
 * answers and one-time codes the test reads back and types into the real activities. Started
 * activities are not really launched; the test pops their intents from the shadow application and,
 * where a screen must go on, builds that activity from the intent. Outcomes are read from toasts,
 * those intents and the "Login" shared preferences.
 */
package com.example.abcgrammar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import com.example.abcgrammar.AppTest;
import com.example.abcgrammar.Ui;
import com.example.abcgrammar.application.LoginManager;
import com.example.abcgrammar.databinding.ActivityForgetPasswordBinding;
import com.example.abcgrammar.databinding.ActivityLoginBinding;
import com.example.abcgrammar.databinding.ActivityRegisterBinding;
import androidx.databinding.DataBindingUtil;
import com.tiantianbdc.word.R;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountFlowTest extends AppTest {
  @Before
  public void setUp() {
    // Marks privacy as accepted, runs the app's post-agreement setup and gives the shadow network
    // the internet capability that the app checks before making requests.
    Ui.pastLauncher();
  }

  /**
   * Returns right after the register click without waiting for the outcome; callers wait on the
   * started activity or on a toast.
   */
  private void register(String email, String password) throws Exception {
    RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    // The server learns a captcha answer only once the screen has asked for a captcha, and the
    // drawable shows the image has arrived, so both must hold before the answer is typed.
    Ui.waitFor(() -> server.lastCaptchaAnswer() != null && activity.binding.registerIvCaptcha.getDrawable() != null);
    ActivityRegisterBinding b = activity.binding;
    b.registerEtTelphone.setText(email);
    b.registerEtCaptchaCode.setText(server.lastCaptchaAnswer());
    b.registerBtnGetOtp.performClick();
    // The code is keyed by channel and address, so the wait ends only once the get-code click has
    // reached the server for this email.
    Ui.waitFor(() -> server.lastOtp("email", email) != null);
    b.registerEtOtpCode.setText(server.lastOtp("email", email));
    b.registerEtPassword.setText(password);
    b.cbRegisterAgree.setChecked(true);
    b.registerBtnRegister.performClick();
  }

  @Test
  public void registerWithCaptchaAndMailedCodeLogsInAndOpensMain() throws Exception {
    register("new@mail.example", "abc12345");
    // waitForStartedActivity pops the intent, so a later wait in the same test sees only
    // activities started after this one.
    Intent next = Ui.waitForStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE);
    assertEquals("new@mail.example", login.getString("user", ""));
    // A non-empty token shows that registration also logged in, not only that the account was
    // created.
    assertTrue(login.getString("token", "").length() > 0);
  }

  /** The saved session has ended on the server; the next start of the main page meets it. */
  private void sessionEndsAndTheLoginPageOpens() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putString("token", "ended").commit();
    // The "account" extra is the one a login passes, so MainActivity starts as after a real login
    // and makes its authorised calls with the replaced token.
    Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("account", "main")).setup();
    Ui.waitFor(() -> {
      // Each poll pops one started intent, so intents for other activities are discarded until a
      // LoginActivity intent turns up.
      Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
      return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
    });
  }

  @Test
  public void anAccountRegisteredAfterAnEndedSessionIsSentToLoginWhenItsOwnSessionEnds() throws Exception {
    register("ended1@mail.example", "abc12345");
    // Consumes the MainActivity intent from the first registration so the helper's poll starts
    // from a clean queue.
    Ui.waitForStartedActivity();
    sessionEndsAndTheLoginPageOpens();
    register("ended2@mail.example", "abc12345");
    assertEquals(MainActivity.class.getName(), Ui.waitForStartedActivity().getComponent().getClassName());
    sessionEndsAndTheLoginPageOpens();
  }

  @Test
  public void weakPasswordIsRefusedBeforeAnyRequest() throws Exception {
    RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    ActivityRegisterBinding b = activity.binding;
    b.registerEtTelphone.setText("weak@mail.example");
    b.registerEtPassword.setText("abcdefgh");
    b.registerEtOtpCode.setText("123456");
    b.cbRegisterAgree.setChecked(true);
    b.registerBtnRegister.performClick();
    assertEquals("密码需同时包含字母和数字", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Finds the binding through a view of the inflated layout rather than through a field of the
   * activity; agree sets the agreement checkbox that login requires.
   */
  private ActivityLoginBinding loginScreen(String account, String password, boolean agree) {
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ActivityLoginBinding b = DataBindingUtil.findBinding(activity.findViewById(R.id.btLogin));
    b.etLoginAccount.setText(account);
    b.etLoginPassword.setText(password);
    b.cbAgree.setChecked(agree);
    return b;
  }

  @Test
  public void loginNeedsTheAgreementAndTheRightPassword() throws Exception {
    register("known@mail.example", "right123");
    Ui.waitForStartedActivity();
    // Clears the toasts left by registration so each assertion below sees only toasts from its own
    // click.
    ShadowToast.reset();

    // Read without waiting: the missing agreement is reported on the click itself.
    loginScreen("known@mail.example", "right123", false).btLogin.performClick();
    assertEquals("请先阅读并同意《用户协议》和《隐私协议》", ShadowToast.getTextOfLatestToast());

    // Registration left LoginManager logged in; logging out makes the following attempts start
    // without a session.
    LoginManager.INSTANCE.logout();
    ShadowToast.reset();
    loginScreen("known@mail.example", "wrong123", true).btLogin.performClick();
    // A wrong password needs a server round trip, so the toast is awaited.
    assertEquals("账号或密码不正确", Ui.waitForToast());

    loginScreen("known@mail.example", "right123", true).btLogin.performClick();
    assertEquals(MainActivity.class.getName(), Ui.waitForStartedActivity().getComponent().getClassName());
  }

  @Test
  public void resetPasswordWithMailedCodeThenTheNewOneLogsIn() throws Exception {
    register("forgot@mail.example", "first123");
    Ui.waitForStartedActivity();
    LoginManager.INSTANCE.logout();

    // The forget link only starts an intent; the next lines build ForgetPasswordActivity from it
    // because Robolectric does not launch it.
    loginScreen("", "", false).tvForgetPassword.performClick();
    Intent forget = Ui.waitForStartedActivity();
    // The controller is kept so the screen can be paused and resumed during the countdown below.
    org.robolectric.android.controller.ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup();
    ForgetPasswordActivity activity = screen.get();
    ActivityForgetPasswordBinding b = DataBindingUtil.findBinding(activity.findViewById(R.id.forgetBtnReset));
    // Once the image is shown, the server's latest captcha answer belongs to this screen, so it
    // can be typed in.
    Ui.waitFor(() -> b.forgetIvCaptcha.getDrawable() != null);
    b.forgetEtEmail.setText("forgot@mail.example");
    b.forgetEtCaptchaCode.setText(server.lastCaptchaAnswer());
    ShadowToast.reset();
    b.forgetBtnGetOtp.performClick();
    assertEquals("验证码已发送", Ui.waitForToast());
    // leaving the screen during the wait and coming back still ends it: the code button returns
    screen.pause().resume();
    // Moves the main looper's clock 61 seconds forward, so the countdown runs out with no real
    // waiting; the two asserts then need the button enabled again with its original label.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    assertTrue(b.forgetBtnGetOtp.isEnabled());
    assertEquals("获取验证码", b.forgetBtnGetOtp.getText().toString());
    b.forgetEtOtpCode.setText(server.lastOtp("email", "forgot@mail.example"));
    b.forgetEtPassword.setText("second123");
    ShadowToast.reset();
    b.forgetBtnReset.performClick();
    assertEquals("密码重置成功", Ui.waitForToast());

    ShadowToast.reset();
    // The old password must now be refused and the new one must open MainActivity, which shows the
    // reset reached the server.
    loginScreen("forgot@mail.example", "first123", true).btLogin.performClick();
    assertEquals("账号或密码不正确", Ui.waitForToast());
    loginScreen("forgot@mail.example", "second123", true).btLogin.performClick();
    assertEquals(MainActivity.class.getName(), Ui.waitForStartedActivity().getComponent().getClassName());
  }

  @Test
  public void registerAgreementLinkShowsTheServersAgreement() throws Exception {
    RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    activity.binding.tvRegisterAgreement.performClick();
    // The agreement text is loaded before the dialog appears, so the test waits for a dialog
    // rather than reading one at once.
    Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null);
    android.app.Dialog dialog = ShadowDialog.getLatestDialog();
    // The message view of the platform alert dialog holds the agreement body, which must contain
    // the expected opening wording.
    android.widget.TextView message = dialog.findViewById(android.R.id.message);
    assertTrue(message.getText().toString().contains("注册即表示你同意"));
  }
}
