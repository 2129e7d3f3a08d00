package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import java.io.Serializable

/**
 * How the pay status page starts: the page itself when it is already known, else the call that
 * loads it (its url, "cashless/payment_details" when none, the params it sends, and whether they
 * go as a JSON body rather than a form), and the source that opened it.
 */
class ZPayDiningStatusInitModel(
    val source: String? = null,
    val map: HashMap<String, String?>? = null,
    val apiUrl: String? = null,
    val pageData: ZPayDiningStatusPageData? = null,
    val isPostBodyMap: Boolean? = null,
) : Serializable {

    /** The line of business a status page is for (sent as "service_type"). */
    enum class ServiceType { DINING }
}
