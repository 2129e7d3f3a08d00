package com.jalmevel.mxdiningv2.shazam

import java.io.Serializable

/**
 * One recognised song, as the restaurant's music report sends it. Url fields are null when the
 * song has no such link (see toRequestDataList).
 */
data class ShazamRequestData(
    var title: String? = null,
    var subtitle: String? = null,
    var appleMusicUrl: String? = null,
    var artWorkUrl: String? = null,
    var artist: String? = null,
    var genres: List<String>? = null,
    var isrc: String? = null,
    var videoURl: String? = null,
    var shazamId: String? = null,
    var appleMusicID: String? = null,
    var webUrl: String? = null
) : Serializable
