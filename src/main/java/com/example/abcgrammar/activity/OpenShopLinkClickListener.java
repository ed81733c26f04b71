/*
 * Click listener on VipFragment that opens the shop URL from ShopData in a viewer app, or shows a
 * short toast if starting the activity fails.
 */
package com.example.abcgrammar.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.example.abcgrammar.activity.network.ShopData;

public final class OpenShopLinkClickListener implements View.OnClickListener {

    public final VipFragment fragment;
    public final ShopData shop;

    public OpenShopLinkClickListener(VipFragment vipFragment, ShopData shopData) {
        this.fragment = vipFragment;
        this.shop = shopData;
    }

    @Override
    public final void onClick(View it) {
        VipFragment vipFragment = this.fragment;
        ShopData shopData = this.shop;
        VipFragment.Companion companion = VipFragment.Companion;
        String uri = shopData.getUrl();
        if (uri == null) {
            // A null URL becomes an empty string so that Uri.parse gets a non-null argument; any
            // exception that startActivity then throws goes to the catch.
            uri = "";
        }
        try {
            vipFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
        } catch (Exception e) {
            // Only Exception is caught. The toast uses the context from getContext(), and 0 is the short
            // duration.
            Toast.makeText(vipFragment.getContext(), "无法打开店铺链接", 0).show();
        }
    }
}
