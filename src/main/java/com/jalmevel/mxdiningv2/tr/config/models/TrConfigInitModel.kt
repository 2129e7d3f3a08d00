package com.jalmevel.mxdiningv2.tr.config.models

import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

/**
 * What the table-booking form screen opens with: "bottom_sheet" shows it as a sheet, the call that
 * fetches its form, and the deep link's params that go with that call.
 */
data class TrConfigInitModel(
    val pageType: String? = null,
    val fetchApiActionData: ApiCallActionData? = null,
    val deeplinkParams: HashMap<String, String>? = null
) : Serializable
