/*
 * Declares the Retrofit endpoints the app calls for accounts, word and collocation books, learning
 * progress, comments, VIP, splash content and usage reports. Each suspend method becomes one HTTP
 * request on a path relative to the client's base URL. Form methods send @Field values as
 * URL-encoded pairs, @Body methods send converter-serialized objects, and multipart methods send
 * parts. No method declares an authentication header. The personal comment endpoints return a raw
 * ResponseBody that the caller must read and parse itself.
 */
package com.example.abcgrammar.activity.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

// ========== API接口 ==========
interface ApiService {
    // 注册使用 FormUrlEncoded
    @FormUrlEncoded
    @POST("user/register")
    suspend fun register(
        @Field("telphone") telphone: String,
        @Field("password") password: String,
        @Field("name") name: String,
        @Field("otpCode") otpCode: String,
        @Field("type") type: String = "email",
        @Field("registerMode") registerMode: String = ""
    ): BaseResponse

    // 登录使用 FormUrlEncoded，与注册方式一致
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(
        @Field("telphone") telphone: String,
        @Field("password") password: String
    ): LoginResponse
    
    /**
     * Retrofit sends each id as a repeated wordIds field, and leaves a null bookid out of the
     * form.
     */
    @FormUrlEncoded
    @POST("word/getword")
    suspend fun getWordsByIds(@Field("wordIds") wordIds: List<Int>, @Field("bookid") bookid: Int? = null): WordListResponse

    /**
     * This method has no parameters, so the POST goes out with an empty body.
     */
    @POST("notice/current")
    suspend fun getCurrentNotice(): NoticeResponse

    @POST("word/getbooklist")
    suspend fun getBookList(): BookListResponse  //获取列表
    
    /**
     * The result is parsed with the same LoginResponse shape that login uses.
     */
    @POST("user/checktoken")
    suspend fun checkToken(): LoginResponse
    
    /**
     * Kotlin fills lastWordId with 0 when the caller omits it, so the field is always sent.
     */
    @FormUrlEncoded
    @POST("word/getwordbyuser")
    suspend fun getWordByUser(@Field("bookid") bookid: Int, @Field("num") num: Int, @Field("lastWordId") lastWordId: Long = 0): WordListResponse
    
    /**
     * The data list may be null, so callers must handle the case where it is absent.
     */
    /**
     * Incremental pull for the home page: the learned words and collocations whose content changed
     * after the given time, with the server's time as the next lower bound.
     */
    @FormUrlEncoded
    @POST("learn/sync")
    suspend fun syncLearnRecords(@Field("userId") userId: Int, @Field("after") after: String): LearnSyncResponse

    @POST("learn/getall")
    suspend fun getAllLearnRecords(): AllLearnResponse  //获取学习进度

    @POST("learn/getcollocationall")
    suspend fun getAllCollocationLearnRecords(): AllCollocationLearnResponse  //获取词组学习进度

    /**
     * Pages by a Long lastPosition instead of an id, and the default of 0 is always sent.
     */
    @POST("collocation/getbybook")
    @FormUrlEncoded
    suspend fun getCollocationByBook(
        @Field("bookid") bookid: Int,
        @Field("num") num: Int,
        @Field("lastPosition") lastPosition: Long = 0
    ): CollocationListResponse

    /**
     * Each Long becomes a separate ids form field.
     */
    @POST("collocation/getbyids")
    @FormUrlEncoded
    suspend fun getCollocationByIds(@Field("ids") ids: List<Long>): CollocationListResponse

    @FormUrlEncoded
    @POST("collocation/checkbook")
    suspend fun checkCollocationBook(@Field("bookid") bookid: Int): CheckCollocationResponse
    
    /**
     * The list is serialized as the request body by the converter, so the UploadLearnRecord
     * properties define the wire format.
     */
    @POST("learn/saveprogress")
    suspend fun uploadLearnRecords(@Body records: List<UploadLearnRecord>): BaseResponse  //上传学习进度

    /**
     * Works like uploadLearnRecords, but the body holds UploadCollocationRecord items.
     */
    @POST("learn/savecollocationprogress")
    suspend fun uploadCollocationLearnRecords(@Body records: List<UploadCollocationRecord>): BaseResponse  //上传词组学习进度
    
    /**
     * No fields are sent, so only the request headers identify the session.
     */
    @POST("user/logout")
    suspend fun logout(): BaseResponse //登出
    
    @FormUrlEncoded
    @POST("word/checkbook")
    suspend fun checkBook(@Field("bookid") bookid: Int): CheckBookResponse

    /**
     * A GET with no parameters.
     */
    @GET("user/captcha")
    suspend fun getCaptcha(): CaptchaResponse

    /**
     * The type field defaults to "telphone" here, while register defaults it to "email", so pass
     * it explicitly for the other channel.
     */
    @FormUrlEncoded
    @POST("user/getotp")
    suspend fun getOtp(
        @Field("telphone") telphone: String,
        @Field("captchaKey") captchaKey: String,
        @Field("captchaCode") captchaCode: String,
        @Field("type") type: String = "telphone"
    ): BaseResponse

    /**
     * Returns LoginResponse rather than BaseResponse, so the result is parsed like a login.
     */
    @FormUrlEncoded
    @POST("user/bind")
    suspend fun bindAccount(
        @Field("telphone") telphone: String,
        @Field("otpCode") otpCode: String,
        @Field("type") type: String = "telphone"
    ): LoginResponse
    
    /**
     * The account is identified by an email field here, whereas register and login send telphone.
     */
    @FormUrlEncoded
    @POST("user/resetpwd")
    suspend fun resetPassword(
        @Field("email") email: String,
        @Field("otpCode") otpCode: String,
        @Field("password") password: String
    ): BaseResponse

    /**
     * No fields are sent, so only the headers say which account is meant.
     */
    @POST("user/deleteAccount")
    suspend fun deleteAccount(): BaseResponse
    
    /**
     * The type field has no default, so every caller must choose it.
     */
    @FormUrlEncoded
    @POST("user/sendDeleteOtp")
    suspend fun sendOtp(
        @Field("email") email: String,
        @Field("type") type: String 
    ): BaseResponse

    /**
     * Takes the same email and type as sendOtp plus the code, so callers should pass values that
     * match the earlier sendOtp call.
     */
    @FormUrlEncoded
    @POST("user/verifyDeleteOtp")
    suspend fun verifyOtp(
        @Field("email") email: String,
        @Field("otpCode") otpCode: String,
        @Field("type") type: String
    ): BaseResponse

    /**
     * Only the nickname is sent, with no user id beside it.
     */
    @FormUrlEncoded
    @POST("user/updateNickname")
    suspend fun updateNickname(@Field("nickname") nickname: String): BaseResponse

    @Multipart
    @POST("user/uploadAvatar")
    suspend fun uploadAvatar(@Part avatar: MultipartBody.Part): AvatarUploadResponse
    
    /**
     * A null wordId or bookid drops that field, so feedback can be sent without a word or a book.
     */
    @FormUrlEncoded
    @POST("feedback/post")
    suspend fun postFeedback(
        @Field("wordId") wordId: Int?,
        @Field("word") word: String,
        @Field("bookid") bookid: Int?,
        @Field("type") type: Int,
        @Field("content") content: String
    ): BaseResponse

    /**
     * Works like contentUpdates, but for collocations, and the after string is sent exactly as
     * given.
     */
    @POST("collocation/contentupdates")
    @FormUrlEncoded
    suspend fun collocationContentUpdates(
        @Field("bookid") bookid: Int,
        @Field("after") after: String
    ): CollocationListResponse

    @POST("vip/info")
    suspend fun getVipInfo(): VipInfoResponse

    /**
     * The redeem code is the only form field.
     */
    @FormUrlEncoded
    @POST("vip/redeem")
    suspend fun redeemVip(@Field("code") code: String): RedeemResponse

    @POST("phonetic/list")
    suspend fun getPhoneticList(): PhoneticSymbolResponse

    /**
     * A GET whose data may be null, as AgreementResponse allows.
     */
    @GET("user/agreement")
    suspend fun getAgreement(): AgreementResponse

    @POST("grammar/catalog")
    suspend fun getGrammarCatalog(): GrammarCatalogResponse

    /**
     * Fetches one grammar entry by its id field.
     */
    @FormUrlEncoded
    @POST("grammar/detail")
    suspend fun getGrammarDetail(@Field("id") id: Int): GrammarDetailResponse

    @GET("ad/splash")
    suspend fun getSplashAd(): SplashAdResponse

    /**
     * Returns the same SloganListResponse shape as getSlogans, but from a different path.
     */
    @GET("slogan/splash")
    suspend fun getSplashSlogans(): SloganListResponse

    @GET("slogan/list")
    suspend fun getSlogans(): SloganListResponse

    // ===== 排行榜 =====
    // 使用 POST，参数以 Map 作为请求体传递
    @POST("rank/list")
    suspend fun getRankList(@Body params: Map<String, String>): RankListResponse

    // ===== 评论中心 =====
    @FormUrlEncoded
    @POST("comment/count")
    suspend fun getCommentCount(
        @Field("targetType") targetType: Int,
        @Field("targetId") targetId: Int
    ): CommentCountResponse

    /**
     * Kotlin fills pageNum with 1 and pageSize with 20 when they are omitted, so both fields are
     * always sent.
     */
    @FormUrlEncoded
    @POST("comment/list")
    suspend fun getCommentList(
        @Field("targetType") targetType: Int,
        @Field("targetId") targetId: Int,
        @Field("pageNum") pageNum: Int = 1,
        @Field("pageSize") pageSize: Int = 20
    ): CommentListResponse

    /**
     * The rootId and replyToUserId fields default to 0 and are always sent.
     */
    @FormUrlEncoded
    @POST("comment/post")
    suspend fun postComment(
        @Field("targetType") targetType: Int,
        @Field("targetId") targetId: Int,
        @Field("content") content: String,
        @Field("rootId") rootId: Int = 0,
        @Field("replyToUserId") replyToUserId: Int = 0
    ): CommentPostResponse

    @FormUrlEncoded
    @POST("comment/like")
    suspend fun likeComment(@Field("commentId") commentId: Int): LikeResponse

    /**
     * Returns the generic BaseResponse instead of a comment-specific shape.
     */
    @FormUrlEncoded
    @POST("comment/delete")
    suspend fun deleteComment(@Field("commentId") commentId: Int): BaseResponse

    /**
     * 上传语音评论（multipart/form-data）。
     */
    @Multipart
    @POST("comment/postVoice")
    suspend fun postVoiceComment(
        @Part("targetType") targetType: RequestBody,
        @Part("targetId") targetId: RequestBody,
        @Part("content") content: RequestBody,
        @Part("rootId") rootId: RequestBody,
        @Part("replyToUserId") replyToUserId: RequestBody,
        @Part("voiceDur") voiceDur: RequestBody,
        @Part voiceFile: MultipartBody.Part
    ): CommentPostResponse

    // ===== 我的评论中心 =====
    // 未读回复数
    @GET("comment/my/unreadCount")
    suspend fun getMyUnreadCount(): ResponseBody

    // 我发表的评论列表（分页）
    @GET("comment/my/list")
    suspend fun getMyComments(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBody

    // 收到的回复列表（分页）
    @GET("comment/my/replies")
    suspend fun getMyReplies(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): ResponseBody

    // 标记单条回复已读
    @FormUrlEncoded
    @POST("comment/markRead")
    suspend fun markReplyRead(@Field("replyId") replyId: Int): ResponseBody

    // 标记全部回复已读
    @POST("comment/markReadAll")
    suspend fun markAllRepliesRead(): ResponseBody

    // 获取已读回复ID列表
    @GET("comment/my/readed")
    suspend fun getMyReadedIds(): ResponseBody

    /**
     * Retrofit URL-encodes q, so callers pass plain text, and limit defaults to 20.
     */
    @FormUrlEncoded
    @POST("word/search")
    suspend fun searchWords(
        @Field("q") q: String,
        @Field("limit") limit: Int = 20
    ): WordSearchResponse

    /**
     * The after value is a String sent as given, so this method does no date formatting.
     */
    @FormUrlEncoded
    @POST("word/content-updates")
    suspend fun contentUpdates(
        @Field("bookid") bookid: Int,
        @Field("after") after: String
    ): WordListResponse

    /**
     * The return type is Any?, so callers get no typed result and must inspect what the converter
     * produced.
     */
    @FormUrlEncoded
    @POST("word/deletedlist")
    suspend fun getDeletedWordIds(@Field("bookid") bookid: Int): Any?

    @FormUrlEncoded
    @POST("word/deletedlistall")
    suspend fun getDeletedWordIdsAll(@Field("since") since: Long): DeletedWordsAllResponse

    /**
     * The UsageReport is serialized as the request body by the converter.
     */
    @POST("usage/report")
    suspend fun reportUsage(@Body usage: UsageReport): BaseResponse
}
