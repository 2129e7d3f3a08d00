package com.zomato.cartkit.genericcartV2

import java.io.Serializable

/** The generic cart's place-order answer; its fields come with the page's screen. */
class GenericCartPlaceOrderResponse : Serializable
