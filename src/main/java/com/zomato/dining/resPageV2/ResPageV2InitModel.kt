package com.zomato.dining.resPageV2

import java.io.Serializable

/**
 * What opens the restaurant page (v2): its activity's "init_model" extra, handed to the page. The
 * page asks for the restaurant [resId], with the [queryParams] of the link that opened it.
 */
data class ResPageV2InitModel(
    val resId: String? = null,
    val queryParams: Map<String, String>? = null
) : Serializable
