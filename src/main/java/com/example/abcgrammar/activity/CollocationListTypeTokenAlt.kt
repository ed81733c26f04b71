/*
 * Second Gson TypeToken subclass capturing the same List<CollocationItem> type.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.CollocationItem
import com.google.gson.reflect.TypeToken

private class CollocationListTypeTokenAlt : TypeToken<List<CollocationItem>>() {}
