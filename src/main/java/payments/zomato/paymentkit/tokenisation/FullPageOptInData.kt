package payments.zomato.paymentkit.tokenisation

import java.io.Serializable

/**
 * The card tokenisation opt-in sheet's page (what the sheet reads is added with it).
 */
class FullPageOptInData : Serializable
