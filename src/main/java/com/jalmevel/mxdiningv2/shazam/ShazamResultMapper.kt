/*
 * Turns a match into one ShazamRequestData per matched media item, copying the title and the
 * sh_-prefixed parameters as strings and converting link parameters into URI strings.
 */
package com.jalmevel.mxdiningv2.shazam

import com.sytavio.jalvito.MatchResult
import com.sytavio.jalvito.MediaItem
import java.net.URISyntaxException

/**
 * URL.toURI can throw URISyntaxException, which reaches the caller, so one malformed link fails
 * the whole list.
 */
@Throws(URISyntaxException::class)
fun MatchResult.Match.toRequestDataList(): ArrayList<ShazamRequestData> {
    val records = arrayListOf<ShazamRequestData>()
    for (mediaItem: MediaItem in matchedMediaItems) {
        val shazamRequestData = ShazamRequestData().apply {
            title = mediaItem.title
            val parameters = mediaItem.parameters
            subtitle = parameters.get("sh_subtitle")?.toString()
            appleMusicUrl = MediaItem.toUrl(parameters.get("sh_appleMusicURL"))?.toURI()?.toString()
            artWorkUrl = MediaItem.toUrl(parameters.get("sh_artworkURL"))?.toURI()?.toString()
            artist = parameters.get("sh_artist")?.toString()
            // Genres may arrive as a list or as one value; a single value becomes a one-item list,
            // and a missing one an empty list.
            genres = parameters.get("sh_genres") as? List<String> ?: parameters.get("sh_genres")?.toString()?.let { listOf<String>(it) } ?: listOf<String>()
            isrc = parameters.get("sh_isrc")?.toString()
            videoURl = MediaItem.toUrl(parameters.get("sh_videoURL"))?.toURI()?.toString()
            shazamId = parameters.get("sh_shazamID")?.toString()
            appleMusicID = parameters.get("sh_appleMusicID")?.toString()
            webUrl = MediaItem.toUrl(parameters.get("sh_webURL"))?.toURI()?.toString()
        }
        records.add(shazamRequestData)
    }
    return records
}
