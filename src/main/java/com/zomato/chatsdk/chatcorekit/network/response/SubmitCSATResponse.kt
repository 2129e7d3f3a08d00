package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/** The chat server's answer to a submitted survey; its callers read no field of it yet. */
class SubmitCSATResponse : Serializable
