package com.example.abcgrammar.activity.network

/**
 * 单词
 */
data class WordVO(
    val id: Int?,
    val wordId: Int?,
    //单词
    val word: String?,
    //语义
    val meaning: String?,
    //词性
    val pos: String?,
    //美音
    val phoneticUs: String?,
    //英音
    val phoneticUk: String?,
    //音频
    val audioUrl: String?,
    /** 语音地址 */
    val voiceUrl: String? = null,
    //词频与位置
    val frequency: Int?,
    val position: Int?,
    //例句
    val enExample1: String?,
    val enExample2: String?,
    val enExample3: String?,
    //例句tip
    val tip1: String?,
    val tip2: String?,
    val tip3: String?,
    //例句翻译
    val cnExample1: String?,
    val cnExample2: String?,
    val cnExample3: String?,

    val createTime: String?,
    val updateTime: String?,
    /** 语义备注 */
    val meaningTip: String?,
    /** 音标备注 */
    val phoneticTip: String?,
    /** 单词备注 */
    val wordTip: String? = null,

    val level: Int?,
    val bookid: Int?,
    /** bnc 词频 */
    val bnc: Int? = null,
    /** frq 词频 */
    val frq: Int? = null,
    /** thirdSingular 第三人称单数 */
    val thirdSingular: String? = null,
    /** presentParticiple 现在分词 */
    val presentParticiple: String? = null,
    /** pastTense 过去式 */
    val pastTense: String? = null,
    /** pastParticiple 过去分词 */
    val pastParticiple: String? = null,

    /** 学习分组 */
    val learnGroup: Int? = null,
    /** 派生列表 */
    val derivativeList: List<DerivativeItem>? = null,
    /** 美式音标对齐 */
    val phoneticAlignUs: String? = null,
    /** 英式音标对齐 */
    val phoneticAlignUk: String? = null,
    /** 例句解析1 */
    val enExample1Parse: String? = null,
    /** 例句解析2 */
    val enExample2Parse: String? = null,
    /** 例句解析3 */
    val enExample3Parse: String? = null,

    )
