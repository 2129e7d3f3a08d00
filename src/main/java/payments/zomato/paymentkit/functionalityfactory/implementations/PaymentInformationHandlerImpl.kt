/*
 * Declares a class with no members of its own that only implements PaymentActionMarker.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentActionMarker

class PaymentInformationHandlerImpl : PaymentActionMarker
