package payments.zomato.paymentkit.common

import java.util.HashMap

/**
 * The kit's small helpers that its handlers, flows and screens share: the request params they
 * build, and the amounts they read from the request's decimal texts.
 */
object PaymentKitUtils {

    /** Puts [value] under [key]; a null value leaves the key out of the request. */
    @JvmStatic
    fun addParam(key: String, value: String?, params: HashMap<String, String>) {
        if (value != null) params[key] = value
    }

    /** An amount text as a number; no text, or text that is no number, counts as 0. */
    @JvmStatic
    fun parseAmount(amount: String?): Float = amount?.trim()?.toFloatOrNull() ?: 0f
}
