package payments.zomato.paymentkit.paymentmethods.model.data

import java.io.Serializable

/**
 * What an option that links in place (a wallet's phone number, a UPI id) asks for when its row
 * expands; it travels with its payment method.
 */
abstract class ExpandableLinkingData : Serializable
