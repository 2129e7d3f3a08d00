package com.zomato.chatsdk.chatcorekit.network.response

/**
 * How a chat API call ended: still loading, done, failed, or failed so that the user must sign in again (the token could not be refreshed).
 */
enum class ChatCoreApiStatus {
    LOADING,
    SUCCESS,
    ERROR,
    LOGOUT_USER_ERROR
}
