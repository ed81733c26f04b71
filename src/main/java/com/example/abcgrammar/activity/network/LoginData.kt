/*
 * Login payload fields, each nullable and null by default, so callers must handle any field the
 * reply leaves out.
 */
package com.example.abcgrammar.activity.network

data class LoginData(
    val id: Int? = null,
    val name: String? = null,
    val gender: Int? = null,
    val age: Int? = null,
    val telphone: String? = null,
    val email: String? = null,
    val token: String? = null,
    val vipExpireTime: String? = null,
    val vipSource: String? = null,
    val avatar: String? = null,
    val errMsg: String? = null
)
