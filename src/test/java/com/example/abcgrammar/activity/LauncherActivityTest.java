/*
 * Drives LauncherActivity through its privacy consent dialog and what follows it. Declining stores
 * no consent. Agreeing stores consent and, with no saved login, opens LoginActivity after the
 * splash. Finishing the splash early starts nothing at all. The last test turns on a splash ad on
 * the test server, checks that the image is saved and shown, and checks that skipping opens
 * MainActivity for a saved login. launch() builds the activity, lets the main looper run and
 * returns the consent dialog.
 */
package com.example.abcgrammar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.example.abcgrammar.AppTest;
import com.example.abcgrammar.AccountsKt;
import com.example.abcgrammar.Ui;
import android.view.View;
import com.tiantianbdc.word.R;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LauncherActivityTest extends AppTest {
  /**
   * The cast assumes the latest dialog is the consent AlertDialog; any other dialog shown last
   * would fail here.
   */
  private static AlertDialog launch() {
    Robolectric.buildActivity(LauncherActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void firstStartAsksForPrivacyConsentAndDisagreeLeaves() {
    AlertDialog dialog = launch();
    assertTrue(dialog.isShowing());
    assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("我们收集的信息"));
    assertEquals("同意并继续", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // After declining, "agreed" stays false, or is never written.
    assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("agreed", false));
  }

  @Test
  public void agreeingRemembersConsentAndWithoutTokenOpensLogin() throws Exception {
    AlertDialog dialog = launch();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Context app = RuntimeEnvironment.getApplication();
    assertTrue(app.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("agreed", false));
    // the brand page shows for two seconds once the background checks are done
    for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
      // Each round sleeps 100 ms of real time for the background checks, then advances the looper
      // clock by a second, for at most 50 rounds, and stops as soon as an activity start is
      // queued.
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
    // If no start was queued after all the rounds, getNextStartedActivity returns null and
    // getComponent throws.
    assertEquals(LoginActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void backOnTheSplashLeavesWithoutOpeningAnotherPage() throws Exception {
    org.robolectric.android.controller.ActivityController<LauncherActivity> splash = Robolectric.buildActivity(LauncherActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The splash is finished and destroyed right after consent, before its delay can end.
    splash.get().finish();
    splash.pause().stop().destroy();
    // Thirty rounds, about 30 seconds of looper time, give any pending delayed start a chance to
    // fire before checking that none was made.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
    assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
  }

  @Test
  public void aSplashAdFromTheServerIsShownAndSkipOpensTheMainPageForASavedLogin() throws Exception {
    Ui.pastLauncher();
    // Signing up leaves a saved login, so skipping the ad should lead to the main page and not to
    // login.
    AccountsKt.signUp(server, "ad" + System.nanoTime() + "@mail.example", "pass1234");
    server.splashAd(true);
    try {
      LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
      View ad = launcher.findViewById(R.id.iv_ad);
      Ui.waitFor(() -> ad.getVisibility() == View.VISIBLE);
      // The ad image is stored under the app's files directory as ad/splash.img and must not be
      // empty.
      assertTrue(new java.io.File(launcher.getFilesDir(), "ad/splash.img").length() > 0);
      launcher.findViewById(R.id.btn_skip).performClick();
      assertEquals(MainActivity.class.getName(), Ui.waitForStartedActivity().getComponent().getClassName());
    } finally {
      // The ad is turned off again even when an assertion fails, so later tests start with no ad.
      server.splashAd(false);
    }
  }
}
