/*
 * An empty marker interface with no members; types take part simply by implementing it.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

interface PaymentActionMarker
