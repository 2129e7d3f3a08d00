package payments.zomato.paymentkit.paymentszomato.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Utility object for constructing GPay-related JSON payloads.
 */
object GpayJsonBuilder {

    /**
     * Builds the gpay_state JSON string.
     *
     * @param gpayReady The GPay readiness state:
     *   - true  -> state "1"
     *   - false -> state "0"
     *   - null  -> no state entry
     * @return A JSON string like: [{"package_name":"com.google.android.apps.nbu.paisa.user","state":"1"}]
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun buildGpayStateJson(gpayReady: Boolean?): String {
        val array = JSONArray()

        val entry = JSONObject()
        entry.put("package_name", "com.google.android.apps.nbu.paisa.user")

        // A null value skips the put entirely, so the "2" mapping is never produced here.
        gpayReady?.let{ value ->
            entry.put("state", value.gpayStateValue())
        }

        array.put(entry)
        return array.toString()
    }

    /**
     * Converts a nullable GPay ready boolean to the state string value.
     * null => "2", true => "1", false => "0"
     */
    internal fun Boolean?.gpayStateValue(): String = when (this) {
        null -> "2"
        true -> "1"
        false -> "0"
    }
}
