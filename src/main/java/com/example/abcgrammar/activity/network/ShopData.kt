/*
 * Holds a shop entry's type, name and link; every field defaults to null.
 */
package com.example.abcgrammar.activity.network

data class ShopData(
    val type: String? = null, // 类型
    val name: String? = null, // 名称
    val url: String? = null   // 链接
)
