package com.zomato.cartkit.genericcartV2

import java.io.Serializable

/** The generic cart page's answer; its fields come with the page's screen. */
class GenericCartPageResponse : Serializable
