/*
 * Captures the generic type List<WordVO> so Gson can deserialize a JSON array into WordVO objects.
 */
package com.example.abcgrammar.activity

import com.google.gson.reflect.TypeToken

class WordVOListTypeToken : TypeToken<List<com.example.abcgrammar.activity.network.WordVO>>()
