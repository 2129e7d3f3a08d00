package payments.zomato.paymentkit.common

import android.content.pm.PackageManager
import android.content.Context
import java.util.HashMap

/**
 * The kit's small helpers that its handlers, flows and screens share: the request params they
 * build, the amounts they read from the request's decimal texts, and the installed wallet app's
 * version.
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

    /**
     * The installed Paytm app's version name. Any failure, such as the app not being installed,
     * yields null; versionName itself may also be null.
     */
    @JvmStatic
    fun getPaytmVersionName(context: Context): String? = try {
        context.packageManager.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES).versionName
    } catch (e: Exception) {
        null
    }
}
