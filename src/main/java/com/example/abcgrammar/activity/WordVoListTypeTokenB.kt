/*
 * A second token for List<WordVO>, which yields the same type as WordVoListTypeTokenA.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.reflect.TypeToken

class WordVoListTypeTokenB : TypeToken<List<WordVO>>()
