/*
 * Retrofit interface for the account endpoints. Both methods post form-encoded fields and return a
 * Call with a raw ResponseBody, so the response is not parsed into a fixed type here.
 */
package com.example.abcgrammar.activity.http

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    // 登录接口
    @FormUrlEncoded
    @POST("user/login")
    fun login(
        @Field("telphone") phone: String,
        @Field("password") password: String
    ): Call<ResponseBody>


    /**
     * The phone number goes in the form field telphone, as in login.
     */
    @FormUrlEncoded
    @POST("user/register")
    fun register(
        @Field("telphone") phone: String,
        @Field("password") password: String,
        @Field("age") age: Int,
        @Field("gender") gender: Int,
        @Field("name") name: String,
        @Field("otpCode") otpCode: String
    ): Call<ResponseBody>


}
