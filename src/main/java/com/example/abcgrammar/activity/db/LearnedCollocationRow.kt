/*
 * Projection of a learned record listing.
 */
package com.example.abcgrammar.activity.db

/**
 * Holds only the id, listed by most recent dictation.
 */
data class LearnedCollocationRow(val collocationId: Long)
