/*
 * Reads the head of the collocation cache queue synchronously, null meaning the queue is empty, so
 * callers such as ScheduleNextCoroutine run it on Dispatchers.IO.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CollocationCache
import com.example.abcgrammar.activity.db.WordDatabase

/**
 * 加载队列中第一条搭配缓存。
 */
internal class LoadFirstCollocationCacheCoroutine(private val fragment: CollocationQuizFragment) {
    fun run(): CollocationCache? {
        val db = WordDatabase.getInstance(fragment.requireContext())!!
        return db.getCollocationDao().collocationCache_getFirst()
    }
}
