/*
 * Holds List<WordVO> as a full generic type that Gson can use when deserializing.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.reflect.TypeToken

class WordListTypeToken : TypeToken<List<WordVO>>()
