package payments.zomato.paymentkit.retry.recyclerview

import java.io.Serializable

/** The retry sheet's "pay another way" choice: picking it opens the full payment method picker. */
class GenericPaymentMethod : Serializable
