package com.zomato.ui.lib.utils

import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Base of the deserialisers that parse a page's snippets into a response class of their own.
 * parseSnippetData gives the data of the library's snippet types; subclasses add theirs.
 */
abstract class GenericSnippetJsonDeserialiser<T : SnippetResponseData> : JsonDeserializer<T> {
    open fun parseSnippetData(type: String?, jsonObject: JsonObject?): Any? =
        SnippetJsonDeserializer.parseSnippetData(type, jsonObject)
}
