/*
 * A photo item with a duration, formatted through FileUtils. Its list type is 5.
 */
package com.zomato.android.zmediakit.photos.photos.model

import com.zomato.android.zmediakit.utils.FileUtils

class Video(imagePath: String?) : Photo(imagePath) {
    var duration: Long = 0

    override fun getType(): Int = 5

    val formattedVideoTime: String
        get() = FileUtils.formatDuration(duration)
}
