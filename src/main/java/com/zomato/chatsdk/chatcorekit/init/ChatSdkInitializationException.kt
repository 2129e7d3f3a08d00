/*
 * Exception subclass that takes only a message and passes it to Exception.
 */
package com.zomato.chatsdk.chatcorekit.init

class ChatSdkInitializationException(message: String) : Exception(message)
