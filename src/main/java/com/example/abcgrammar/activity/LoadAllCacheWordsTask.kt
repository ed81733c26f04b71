package com.example.abcgrammar.activity

/** 读取全部缓存词 */
suspend fun AbcFragment.loadAllCacheWordsTask() = wordViewModel.CacheWord_getAllNow()
