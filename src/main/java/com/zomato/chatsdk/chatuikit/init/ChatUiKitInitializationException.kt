/*
 * Thrown when ChatUiKit's provider or application is read before it has been set.
 */
package com.zomato.chatsdk.chatuikit.init

class ChatUiKitInitializationException(message: String) : Exception(message)
