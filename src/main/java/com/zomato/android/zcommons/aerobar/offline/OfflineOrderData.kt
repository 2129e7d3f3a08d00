/*
 * Carries one offline order row's title, image URL, required order id, timestamp and optional
 * data.
 */
package com.zomato.android.zcommons.aerobar.offline

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class OfflineOrderData(
    var title: String? = null,
    var imageUrl: String? = null,
    var orderId: String,
    var timestamp: Long = 0,
    var data: String? = null
) : UniversalRvData
