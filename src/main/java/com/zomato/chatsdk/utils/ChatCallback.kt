package com.zomato.chatsdk.utils

/** Told when a chat step (a dialog's action) has completed. */
interface ChatCallback {
    fun onComplete()
}
