/*
 * Immutable value holding one phrase entry with its explanation, two example pairs, and two
 * blanked examples with their answers.
 */
package com.example.abcgrammar.activity.network

/**
 * Every property is nullable with a null default, so an instance can be built from any subset of
 * fields.
 */
data class CollocationItem(
    val id: Long? = null,
    val bookId: Int? = null,
    val position: Int? = null,
    val phrase: String? = null,
    val explanation: String? = null,
    val enExample: String? = null,
    val cnExample: String? = null,
    val enExample2: String? = null,
    val cnExample2: String? = null,
    val blankEnExample: String? = null,
    val blankEnExample2: String? = null,
    val blankAnswer1: String? = null,
    val blankAnswer2: String? = null,
    val updateTime: String? = null
)
