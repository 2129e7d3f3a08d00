/*
 * The resources a response names. Only the music videos are read from a differently spelled key,
 * "music-videos".
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

import com.google.gson.annotations.SerializedName

data class Resources(
    val shazamSongs: ShazamSongs?,
    val songs: ResourcesSongs?,
    @SerializedName("music-videos")
    val musicVideos: ResourcesMusicVideos?
)
