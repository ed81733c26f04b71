/*
 * Runnable that calls d_2.g on the test-exclude collocation fragment and then t with
 * R.id.abcFragment and false. It logs success, or the failure with its stack trace, under the
 * TestExcludeColl tag.
 */
package com.example.abcgrammar.activity;

import android.util.Log;

import androidx.navigation.fragment.NavHostFragment;

import com.tiantianbdc.word.R;

public final class RetryNavigateBackRunnable implements Runnable {
    public final TestExcludeCollocationFragment fragment;

    public RetryNavigateBackRunnable(TestExcludeCollocationFragment testExcludeCollocationFragment) {
        this.fragment = testExcludeCollocationFragment;
    }

    @Override
    public final void run() {
        TestExcludeCollocationFragment testExcludeCollocationFragment = this.fragment;
        int i = TestExcludeCollocationFragment.defaultPosition;
        try {
            NavHostFragment.findNavController(testExcludeCollocationFragment).popBackStack(R.id.abcFragment, false);
            Log.d("TestExcludeColl", "[测词排除] 延迟重试返回成功");
        } catch (Exception e) {
            Log.e("TestExcludeColl", "[测词排除] 延迟重试返回仍失败（可用返回键兜底）", e);
        }
    }
}
