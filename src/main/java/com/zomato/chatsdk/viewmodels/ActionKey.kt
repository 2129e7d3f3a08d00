/*
 * Keys actions by string; message keys add an internal message id.
 */
package com.zomato.chatsdk.viewmodels

sealed class ActionKey(val key: String) {
    class MessageActionKey(val internalMessageId : String, key : String = "read") : ActionKey(key)

    companion object
}
