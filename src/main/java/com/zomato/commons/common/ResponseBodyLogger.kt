package com.zomato.commons.common

/**
 * The first five hooks default to no-ops. onRefresh, onConnected and onDisconnected must be
 * implemented.
 */
interface ResponseBodyLogger {

    fun onCreate() {

    }

    fun onPostResume() {

    }

    fun onShow() {

    }

    fun onInit() {

    }

    fun onAttach() {

    }

    fun onRefresh()

    fun onConnected()

    fun onDisconnected()
}
