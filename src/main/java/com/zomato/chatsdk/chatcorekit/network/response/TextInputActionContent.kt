package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * The content of a bot option's "text" action: the option waits for the user's typed text before
 * it is answered (ZiaOptionSelectedAction keeps it pending).
 */
class TextInputActionContent : Serializable
