package com.example.abcgrammar.activity

/** BookIndex 为空时重建 */
suspend fun AbcFragment.rebuildBookIndexTask(group: Int) =
    wordViewModel.rebuildBookIndexIfEmpty(group, bookPickerValue)
