/*
 * Captures the generic type List<WordVO> so Gson can deserialize JSON arrays into it.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.reflect.TypeToken

class WordVoListTypeTokenA : TypeToken<List<WordVO>>()
