/*
 * Click listener on VipFragment that smoothly scrolls the root ScrollView so the purchase card's
 * top edge reaches the top of the viewport.
 */
package com.example.abcgrammar.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tiantianbdc.word.R;

public final class ScrollToPurchaseCardClickListener implements View.OnClickListener {

    public final VipFragment fragment;

    public ScrollToPurchaseCardClickListener(VipFragment vipFragment) {
        this.fragment = vipFragment;
    }

    @Override
    public final void onClick(View it) {
        VipFragment vipFragment = this.fragment;
        // getTop is measured within the card's parent, which matches the scroll offset when that
        // parent is the ScrollView's content child.
        VipFragment.Companion companion = VipFragment.Companion;
        ((ScrollView) vipFragment.findCachedView(R.id.vip_scroll_view)).smoothScrollTo(0, ((LinearLayout) vipFragment.findCachedView(R.id.purchase_card)).getTop());
    }
}
