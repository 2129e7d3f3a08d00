package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * What every bubble that shows an image holds (the user's and the bot's): the image and its
 * metadata, a shared location's coordinates, whether it is to be downloaded and has been processed,
 * where the image lives (on the device or the server) and how its network load stands, and the
 * key and path it is cached under.
 */
interface ImageBubbleCommonDataInterface : BaseBubbleData, KeyPathProvider {
    var shouldDownload: Boolean?
    val imageBubbleMetaData: MediaMetaData?
    var image: ImageData?
    val locationLatitude: Double?
    val locationLongitude: Double?
    var processed: Boolean
    override val key: String
    val localMediaType: LocalMediaType
    val imageNetworkState: ImageNetworkState
}
