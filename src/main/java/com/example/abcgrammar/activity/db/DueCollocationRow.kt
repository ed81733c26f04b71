/*
 * Projection of a due record for the review queue.
 */
package com.example.abcgrammar.activity.db

/**
 * Only the id is selected, ordered by due time.
 */
data class DueCollocationRow(val collocationId: Long)
