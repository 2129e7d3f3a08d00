package com.zomato.android.book.parsers

import com.zomato.commons.network.BaseGsonParser

/** Reads the booking kit's answers with the Gson that commons' parser (an object) keeps for the kit's "MxDining" tag. */
class BookingParser {
    fun <T> fromJson(json: String?, clazz: Class<T>?): T? = BaseGsonParser.fromJson(json, clazz, "MxDining")

    companion object {
        @JvmField
        val instance = BookingParser()
    }
}
