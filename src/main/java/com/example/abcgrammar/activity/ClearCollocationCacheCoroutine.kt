/*
 * Clears every collocation cache row through the DAO, using the attached fragment's context to
 * open the database.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

private class ClearCollocationCacheCoroutine(
    private val fragment: AbcFragment
) {
    suspend fun execute() {
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationCache_clearAll()
    }
}
