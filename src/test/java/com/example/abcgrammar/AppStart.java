/*
 * The app's start on its host here: it launches LauncherActivity under Robolectric, as the launcher
 * icon would, and prints what the screen shows: the visible texts of the activity's window and of
 * the dialog on top of it, with a PNG of each window in target/start/. The README's start command
 * runs it (mvn test -Dtest=AppStart); -Dabc.server points the app at a server.
 */
package com.example.abcgrammar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.example.abcgrammar.activity.LauncherActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    show("LauncherActivity", activity.getWindow().getDecorView());
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      show("dialog", dialog.getWindow().getDecorView());
    }
  }

  private static void show(String name, View root) throws Exception {
    System.out.println("== " + name);
    printTexts(root);
    int w = root.getWidth(), h = root.getHeight();
    if (w > 0 && h > 0) {
      Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File png = new File("target/start/" + name + ".png");
      png.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("(picture: " + png.getPath() + ")");
    }
  }

  private static void printTexts(View view) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }
}
