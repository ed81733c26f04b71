package com.example.abcgrammar.activity

import com.google.gson.reflect.TypeToken

// List<String> 的 TypeToken 子类
class StringListTypeToken2 internal constructor() : TypeToken<List<String>>()
