package com.zomato.commons.common

/**
 * The first five hooks default to no-ops. onRefresh, onConnected, onDisconnected and isActive must
 * be implemented.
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

    fun isActive(): Boolean
}
