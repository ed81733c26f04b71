/*
 * Runnable that calls d_2.g on the test-exclude word fragment and then t with R.id.abcFragment and
 * false. It logs success, or the failure with its stack trace, under the TestExcludeWord tag.
 */
package com.example.abcgrammar.activity;

import android.util.Log;

import androidx.navigation.fragment.NavHostFragment;

import com.tiantianbdc.word.R;

public final class RetryNavigateBackWordRunnable implements Runnable {
    public final TestExcludeWordFragment fragment;

    public RetryNavigateBackWordRunnable(TestExcludeWordFragment testExcludeWordFragment) {
        this.fragment = testExcludeWordFragment;
    }

    @Override
    public final void run() {
        TestExcludeWordFragment testExcludeWordFragment = this.fragment;
        try {
            NavHostFragment.findNavController(testExcludeWordFragment).popBackStack(R.id.abcFragment, false);
            Log.d("TestExcludeWord", "[测词排除] 延迟重试返回成功");
        } catch (Exception e) {
            Log.e("TestExcludeWord", "[测词排除] 延迟重试返回仍失败（可用返回键兜底）", e);
        }
    }
}
