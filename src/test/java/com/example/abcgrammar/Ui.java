package com.example.abcgrammar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: drive the main looper while the app's background calls finish. */
public final class Ui {
  /** Runs the main looper until the condition holds, for at most ten seconds. */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(50);
    }
    if (!condition.getAsBoolean()) {
      throw new AssertionError("timed out");
    }
  }

  public static Intent waitForStartedActivity() throws InterruptedException {
    waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  public static String waitForToast() throws InterruptedException {
    waitFor(() -> ShadowToast.getLatestToast() != null);
    return ShadowToast.getTextOfLatestToast();
  }

  /** The state after the launcher: privacy accepted, the app's network and trackers set up. */
  public static void pastLauncher() {
    android.app.Application app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences("privacy", android.content.Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();
    ((com.example.abcgrammar.application.MyApplication) app).initAfterPrivacyAgree();
    online();
  }

  /** Robolectric's network has no capabilities; the app checks for the internet one. */
  public static void online() {
    ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }
}
