package com.galtatec.baseutils.utils

/** null gives "" */
fun String?.safeString(): String = this ?: ""

/** Text to show in a title: trimmed, "" for null. */
fun String?.toDisplayText(): String = this?.trim() ?: ""
