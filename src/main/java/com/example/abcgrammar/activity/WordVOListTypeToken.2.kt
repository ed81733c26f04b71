/*
 * Captures List<WordVO> as a Gson TypeToken for parsing JSON arrays.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.reflect.TypeToken

class WordVOListTypeToken internal constructor() : TypeToken<List<WordVO>>()
