package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

/** Reported when the text of an image text v3 type 54 snippet cannot be auto-sized. */
class ZV3ImageTextSnippetType54AutoSizeException(message: String?, cause: Throwable?) : Exception(message, cause)
