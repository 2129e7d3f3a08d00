package com.zomato.ui.atomiclib.utils.rv.data

/** A list item that tells which kind of list it is ("MIXED_PILLS" for a rail of filter pills). */
interface ListTypeProvider {
    val listType: String?
}
