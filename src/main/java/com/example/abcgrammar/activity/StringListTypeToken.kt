/*
 * Captures the generic type List<String> for Gson, which type erasure would otherwise lose.
 */
package com.example.abcgrammar.activity

import com.google.gson.reflect.TypeToken

class StringListTypeToken internal constructor() : TypeToken<List<String>>()
