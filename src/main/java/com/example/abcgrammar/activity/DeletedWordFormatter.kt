package com.example.abcgrammar.activity

/** 单词显示格式化：wordId(g组) */
val deletedWordFormatter = { w: com.example.abcgrammar.activity.db.DueWordRow -> "${w.wordId}(g${w.learnGroup})" }
