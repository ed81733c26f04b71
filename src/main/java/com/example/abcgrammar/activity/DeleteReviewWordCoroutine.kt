/*
 * Deletes a cached word on the IO dispatcher and waits for it to finish, then logs the given
 * message and moves the review fragment on to its next word.
 */
package com.example.abcgrammar.activity

import android.util.Log
import com.example.abcgrammar.activity.db.CacheWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeleteReviewWordCoroutine(message: String, fragment: ReviewFragment, word: CacheWord) {
    withContext(Dispatchers.IO) {
        fragment.wordViewModel.CacheWord_deleteWordSync(word)
    }

    Log.d("XYZ-ReviewFragment", message)
    fragment.navigateToNextReview()
}
