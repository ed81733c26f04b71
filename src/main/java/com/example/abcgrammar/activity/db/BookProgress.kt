/*
 * A row of the home page's progress list: a learned word, or a collocation shown the same way.
 */
package com.example.abcgrammar.activity.db

typealias BookProgress = com.example.abcgrammar.activity.wordprogress.WordProgressItem
