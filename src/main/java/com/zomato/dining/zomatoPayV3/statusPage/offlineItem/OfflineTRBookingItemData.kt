/*
 * Holds one offline booking row's display text, its required booking id and a raw data string that
 * is later parsed into status page data.
 */
package com.zomato.dining.zomatoPayV3.statusPage.offlineItem

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class OfflineTRBookingItemData(
    var resName: String? = null,
    var address: String? = null,
    var time: String? = null,
    var date: String? = null,
    var bookingId: String,
    var timestamp: Long = 0,
    var data: String? = null
): UniversalRvData
