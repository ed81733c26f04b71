/*
 * Captures the generic type List<WordVO> as a Gson TypeToken, so Gson can deserialize a JSON array
 * into WordVO objects.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.reflect.TypeToken

/**
 * 接口返回结构中 data 字段的类型。
 */
internal class WordVOListTypeToken : TypeToken<List<WordVO>>()
