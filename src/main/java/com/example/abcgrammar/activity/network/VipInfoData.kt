/*
 * Carries VIP status, remaining days, plans and purchase details, and defaults to inactive.
 */
package com.example.abcgrammar.activity.network

data class VipInfoData(
    val active: Boolean = false,
    val vipExpireTime: String? = null,
    val daysLeft: Int = 0,
    val vipSource: String? = null,
    val plans: List<VipPlanVO>? = null,
    val purchase: PurchaseData? = null
)
