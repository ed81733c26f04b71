package com.example.abcgrammar.audio

/** 把一个字节格式化为两位小写十六进制。 */
internal val hexByteFormatter: (Byte) -> String = { byte -> "%02x".format(byte) }
