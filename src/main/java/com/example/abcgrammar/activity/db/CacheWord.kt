package com.example.abcgrammar.activity.db

/**
 * 单词缓存
 */
class CacheWord(
    // 单词文本
    val word: String = "",

    // 单词 ID
    val wordId: Int? = null,

    val meaning: String = "",
    val pos: String = "",
    val phoneticUs: String = "",
    val phoneticUk: String = "",
    val audioUrl: String = "",
    val frequency: Int? = null,
    val bnc: Int? = null,
    val frq: Int? = null,

    val thirdSingular: String = "",
    val presentParticiple: String = "",
    val pastTense: String = "",
    val pastParticiple: String = "",
    val position: Int? = null,

    val enExample1: String = "",
    val enExample2: String = "",
    val enExample3: String = "",

    /**
     * 例句解析结果（可为空）
     */
    var enExample1Parse: String? = null,
    var enExample2Parse: String? = null,
    var enExample3Parse: String? = null,

    val tip1: String = "",
    val tip2: String = "",
    val tip3: String = "",

    val cnExample1: String = "",
    val cnExample2: String = "",
    val cnExample3: String = "",

    val createTime: String = "",
    var updateTime: String = "",

    val meaningTip: String = "",
    val phoneticTip: String = "",

    // 音标对齐（可为空）
    var phoneticAlignUs: String? = null,
    var phoneticAlignUk: String? = null,

    val wordTip: String = "",
    val derivatives: String = "",
    var level: Int? = null,
    val bookid: Int? = null,

    // 学习分组，默认 1
    var learnGroup: Int = 1,

    @get:JvmName("getIsReview")
    var isReview: Int = 0,

    var id: Int = 0
) {
    // 学习页按这些名字读取上面的字段
    val translation get() = meaning
    val partOfSpeech get() = pos
    val usPhonetic get() = phoneticUs
    val ukPhonetic get() = phoneticUk
    val usPhoneticGroups get() = phoneticAlignUs
    val ukPhoneticGroups get() = phoneticAlignUk
    val exampleEnglish1 get() = enExample1
    val exampleEnglish2 get() = enExample2
    val exampleEnglish3 get() = enExample3
    val exampleChinese1 get() = cnExample1
    val exampleChinese2 get() = cnExample2
    val exampleChinese3 get() = cnExample3
    var exampleMarkup1 get() = enExample1Parse; set(value) { enExample1Parse = value }
    var exampleMarkup2 get() = enExample2Parse; set(value) { enExample2Parse = value }
    var exampleMarkup3 get() = enExample3Parse; set(value) { enExample3Parse = value }
    val exampleTip1 get() = tip1
    val exampleTip2 get() = tip2
    val exampleTip3 get() = tip3
    val memoryTip get() = wordTip
    val frequencyRank1 get() = bnc
    val frequencyRank2 get() = frq
    val verbThirdPerson get() = thirdSingular
    val verbPresentParticiple get() = presentParticiple
    val verbPastTense get() = pastTense
    val verbPastParticiple get() = pastParticiple
    val bookId get() = bookid
    // 单词卡片页读取的字段名
    val posType get() = pos
    val example1 get() = enExample1
    val example2 get() = enExample2
    val example3 get() = enExample3
    var exampleParse1 get() = enExample1Parse; set(value) { enExample1Parse = value }
    var exampleParse2 get() = enExample2Parse; set(value) { enExample2Parse = value }
    var exampleParse3 get() = enExample3Parse; set(value) { enExample3Parse = value }
    val exampleTranslation1 get() = cnExample1
    val exampleTranslation2 get() = cnExample2
    val exampleTranslation3 get() = cnExample3
    val thirdPerson get() = thirdSingular
    val usIpaJson get() = phoneticAlignUs
    val ukIpaJson get() = phoneticAlignUk
}
