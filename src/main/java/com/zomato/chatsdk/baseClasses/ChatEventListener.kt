/*
 * Callback interface with a single method that takes no arguments.
 */
package com.zomato.chatsdk.baseClasses

interface ChatEventListener {
    fun onChatEvent()
}
