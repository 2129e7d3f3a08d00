package com.zomato.dining.zomatoPayV3.common

import java.io.Serializable

/**
 * The answer of the pay cart's payment confirmation call. No caller reads a field of it yet.
 */
class ZomatoPayPaymentConfirmationResponse : Serializable
