package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

/**
 * What the bot's (Zia's) messages and their interactive children are shown from.
 */
interface ZiaBaseUIData : Serializable
