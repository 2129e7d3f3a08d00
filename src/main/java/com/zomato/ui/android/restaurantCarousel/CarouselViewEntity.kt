package com.zomato.ui.android.restaurantCarousel

import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.io.Serializable

/**
 * One page of a restaurant carousel: a photo (type "clickable_photo") or a video (type "media"),
 * and whether its impression was already logged.
 */
data class CarouselViewEntity(
    val type: String?,
    val photo: ZPhotoDetails? = null,
    val video: NetworkVideoData? = null,
    var isTracked: Boolean = false
) : Serializable
