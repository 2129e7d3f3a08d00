/*
 * Media bubble contract adding a mutable downloading flag, a controls color and audio metadata.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData

// default properties to be implemented
interface AudioBubbleDataInterface : MediaBubbleDataInterface {
    var isDownloading: Boolean

    val controlsColorData: ColorData?
    val audioMetaData: MediaMetaData?
}
