/*
 * A second TypeToken for List<WordVO> that gives Gson the element type at runtime.
 */
package com.example.abcgrammar.activity

import com.google.gson.reflect.TypeToken

class WordVOListTypeTokenCopy : TypeToken<List<com.example.abcgrammar.activity.network.WordVO>>()
