package com.zomato.commons.network

import android.content.Context

/**
 * The application context that the network layer reads (cache folder, package info,
 * connectivity). Set once at start.
 */
object NetworkContextHolder {

    @JvmStatic
    var context: Context? = null

    @JvmStatic
    val appContext: Context?
        get() = context?.applicationContext ?: context
}
