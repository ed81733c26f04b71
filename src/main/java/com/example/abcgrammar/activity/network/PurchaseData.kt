/*
 * Groups optional purchase contact and shop details with a nested ShopData list, all defaulting to
 * null.
 */
package com.example.abcgrammar.activity.network

data class PurchaseData(
    val channel: String? = null,
    val wechat: String? = null,
    val qq: String? = null,
    val shopName: String? = null,
    val shopUrl: String? = null,
    val deliveryNote: String? = null,
    val shops: List<ShopData>? = null
)
