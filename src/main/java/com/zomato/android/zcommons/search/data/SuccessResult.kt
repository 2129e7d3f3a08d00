package com.zomato.android.zcommons.search.data

import java.io.Serializable

/** A search API's successful answer, of type [T]. */
class SuccessResult<T> : Serializable
