/*
 * The home page's progress list adapter: the word progress adapter, which shows collocations too.
 */
package com.example.abcgrammar.activity

typealias ProgressAdapter = WordProgressAdapter
