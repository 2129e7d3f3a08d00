package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/**
 * The chat server's satisfaction survey form (user/users/csatForm, or the feedback service's
 * form); its screens read no field of it yet.
 */
class CSATForm : Serializable
