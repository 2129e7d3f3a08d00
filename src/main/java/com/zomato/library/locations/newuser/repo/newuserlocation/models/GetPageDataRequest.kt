/*
 * Carries the inputs for one page-data lookup; only latLng, resId, source and addressId must be
 * supplied.
 */
package com.zomato.library.locations.newuser.repo.newuserlocation.models

import com.zomato.commons.ZLatLng

data class GetPageDataRequest(
    val latLng: ZLatLng,
    val resId: Int,
    val source: String,
    val addressId: Int,
    val initialLatLng: ZLatLng? = null,
    val forceEntityName: String? = null,
    val forceEntityTitle: String? = null,
    val forceEntitySubtitle: String? = null,
    val locationType: String? = null
)
