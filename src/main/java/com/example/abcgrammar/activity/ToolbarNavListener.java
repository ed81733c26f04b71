/*
 * On each navigation destination change, updates the support action bar according to the new
 * destination's ID; if there is none, nothing happens. One check sets the Up button. A second check chooses between two setups: one applies the destination's label, the other
 * applies R.layout.action_bar_custom.
 */
package com.example.abcgrammar.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.tiantianbdc.word.R;

import kotlin.text.StringsKt;

public final class ToolbarNavListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public ToolbarNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // The value is false for abcFragment, grammarFragment and accountFragment, and true
            // for every other destination.
            actionBar.setDisplayHomeAsUpEnabled(!(destination.getId() == R.id.abcFragment || destination.getId() == R.id.grammarFragment
                    || destination.getId() == R.id.accountFragment));
            // abcFragment, collocationLearnFragment and collocationQuizFragment take the else
            // branch. abcFragment is in both sets, so it gets false above and the custom layout
            // here.
            if (destination.getId() != R.id.abcFragment && destination.getId() != R.id.collocationLearnFragment
                    && destination.getId() != R.id.collocationQuizFragment) {
                // Hide the custom view and show the title
                WindowDecorActionBar decorBar = (WindowDecorActionBar) actionBar;
                decorBar.setDisplayOptions(0, 16);
                decorBar.setDisplayOptions(8, 8);
                CharSequence label = destination.getLabel();
                String title = label != null ? label.toString() : null;
                // A null or blank label, such as "  ", falls back to R.string.app_name.
                if (title == null || StringsKt.isBlank(title)) {
                    title = activity.getString(R.string.app_name);
                }
                actionBar.setTitle(title);
            } else {
                // Show the custom view instead of the title
                WindowDecorActionBar decorBar = (WindowDecorActionBar) actionBar;
                decorBar.setDisplayOptions(16, 16);
                decorBar.setDisplayOptions(0, 8);
                actionBar.setCustomView(R.layout.action_bar_custom);
            }
        }
    }
}
