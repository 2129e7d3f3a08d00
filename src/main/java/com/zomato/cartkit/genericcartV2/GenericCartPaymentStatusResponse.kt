package com.zomato.cartkit.genericcartV2

import java.io.Serializable

/** The generic cart's payment status answer; its fields come with the page's screen. */
class GenericCartPaymentStatusResponse : Serializable
