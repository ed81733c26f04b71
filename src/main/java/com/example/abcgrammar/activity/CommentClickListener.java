/*
 * Opens the comment screen for the collocation currently shown in the quiz. It logs the target
 * under the fragment's logTag and passes the target type, id and title as navigation arguments.
 */
package com.example.abcgrammar.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.example.abcgrammar.activity.db.CollocationCache;
import com.tiantianbdc.word.R;

public final class CommentClickListener implements View.OnClickListener {
    public final CollocationQuizFragment fragment;

    public CommentClickListener(CollocationQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CollocationCache cache = fragment.currentCollocation;
        // With no current collocation, the click does nothing.
        if (cache != null) {
            Log.i(fragment.logTag,
                    "[\u8bc4\u8bba\u8df3\u8f6c] \u8df3\u8f6c\u5230\u8bc4\u8bba\u533a\uff1atargetType=2, targetId="
                    + cache.getCollocationId() + ", \u642d\u914d=" + cache.getCollocation());
            Bundle bundle = new Bundle();
            // The target type is always 2 for collocations.
            bundle.putInt("targetType", 2);
            // The collocation's id, as the learn page passes it; cast to int for putInt.
            bundle.putInt("targetId", (int) cache.getCollocationId());
            String title = cache.getCollocation();
            // A null collocation text becomes "", so the comment screen always receives a title
            // string.
            bundle.putString("title", title == null ? "" : title);
            NavHostFragment.findNavController(fragment).navigate(R.id.action_collocationQuizFragment_to_commentFragment, bundle, null);
        }
    }
}
