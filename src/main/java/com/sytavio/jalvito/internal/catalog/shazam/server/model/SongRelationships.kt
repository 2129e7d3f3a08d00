/*
 * Holds the nullable music videos relationship read from the "music-videos" field.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

import com.google.gson.annotations.SerializedName

data class SongRelationships(
    @SerializedName("music-videos")
    val musicVideos: Relationship?
)
