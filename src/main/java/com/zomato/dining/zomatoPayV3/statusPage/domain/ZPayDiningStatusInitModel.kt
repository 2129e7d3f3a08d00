package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import java.io.Serializable

/**
 * How the pay status page starts: the page itself when it is already known, else the call that
 * loads it (its url, "cashless/payment_details" when none, the params it sends, and whether they
 * go as a JSON body rather than a form), and the source that opened it.
 */
class ZPayDiningStatusInitModel(
    val pageData: ZPayDiningStatusPageData? = null,
    val map: HashMap<String, String>? = null,
    val apiUrl: String? = null,
    val isPostBodyMap: Boolean? = null,
    val source: String? = null,
) : Serializable
