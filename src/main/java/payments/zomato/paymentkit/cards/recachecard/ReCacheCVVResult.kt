package payments.zomato.paymentkit.cards.recachecard

/**
 * Models the outcome of re-caching a CVV: Success with a flag defaulting to true, or Failure with
 * a message.
 */
sealed class ReCacheCVVResult {
    class Success @JvmOverloads constructor(val success: Boolean = true)
        : ReCacheCVVResult()
    class Failure(val message: String) : ReCacheCVVResult()
}
