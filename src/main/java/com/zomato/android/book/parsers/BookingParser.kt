package com.zomato.android.book.parsers

import com.zomato.commons.network.BaseGsonParser

class BookingParser : BaseGsonParser() {
    companion object {
        @JvmField
        val instance = BookingParser()
    }
}
