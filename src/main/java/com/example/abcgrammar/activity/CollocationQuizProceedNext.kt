/*
 * Deletes the given collocation cache row on the IO dispatcher, then clears the fragment's current
 * collocation and schedules the next one.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CollocationCache
import com.example.abcgrammar.activity.db.WordDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun proceedNext(fragment: CollocationQuizFragment, c_cache: CollocationCache) {
        withContext(Dispatchers.IO) {
            val database = WordDatabase.getInstance(fragment.requireContext())
            database!!.getCollocationDao().collocationCache_delete(c_cache)
        }
        // The fragment can be detached while the delete runs, so its state is touched only if it
        // is still added.
        if (!fragment.isAdded) return
        fragment.currentCollocation = null
        fragment.scheduleNextAfterQueueChange()
    }
