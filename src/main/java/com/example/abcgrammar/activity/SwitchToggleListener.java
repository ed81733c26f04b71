/*
 * Checked-change listener that forwards a switch's new state to a Kotlin callback unless a shared
 * BooleanRef flag is set. The flag is shared by reference, so whoever holds it can set element to
 * true around programmatic setChecked calls and suppress the callback.
 */
package com.example.abcgrammar.activity;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class SwitchToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final Ref.BooleanRef syncingSwitches;
    public final Function1 onToggle;

    public SwitchToggleListener(Ref.BooleanRef syncingSwitches, Function1 onToggle) {
        this.syncingSwitches = syncingSwitches;
        this.onToggle = onToggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Ref.BooleanRef syncing = this.syncingSwitches;
        Function1 toggle = this.onToggle;
        // 同步开关状态期间不触发回调
        if (!syncing.element) {
            // The boolean is boxed because Function1 takes an Object argument.
            toggle.invoke(Boolean.valueOf(isChecked));
        }
    }
}
