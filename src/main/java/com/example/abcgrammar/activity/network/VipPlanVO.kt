/*
 * Carries one VIP plan's fields; all are nullable, and prices stay strings.
 */
package com.example.abcgrammar.activity.network

data class VipPlanVO(
    val id: Int? = null,
    val planCode: String? = null,
    val name: String? = null,
    val durationDays: Int? = null,
    val price: String? = null,
    val originalPrice: String? = null
)
