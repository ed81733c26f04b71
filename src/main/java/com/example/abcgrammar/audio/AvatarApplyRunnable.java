/*
 * Posted to set a finished bitmap on an ImageView. The view's tag is compared with the key the
 * load was started for, so a view rebound in the meantime is left alone.
 */
package com.example.abcgrammar.audio;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Objects;

public final class AvatarApplyRunnable implements Runnable {
    public final ImageView imageView;
    public final String key;
    public final Bitmap bitmap;

    public AvatarApplyRunnable(ImageView imageView, String key, Bitmap bitmap) {
        this.imageView = imageView;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Only apply the bitmap if the view is still bound to the same key
        if (Objects.equals(imageView.getTag(), key)) {
            // Objects.equals also matches two nulls, so an untagged view accepts a bitmap that was
            // posted with a null key.
            imageView.setImageBitmap(bitmap);
        }
    }
}
