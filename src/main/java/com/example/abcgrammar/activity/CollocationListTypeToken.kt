/*
 * Gson TypeToken subclass that captures List<CollocationItem> for generic parsing.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.CollocationItem
import com.google.gson.reflect.TypeToken

private class CollocationListTypeToken : TypeToken<List<CollocationItem>>() {}
