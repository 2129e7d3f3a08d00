/*
 * Declares a single no-argument notification hook, onEvent, with no payload or result.
 */
package com.zomato.chatsdk.utils.helpers

interface Callback {
    fun onEvent()
}
