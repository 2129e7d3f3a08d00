/*
 * Converts a recognition response into a RecognitionResult. Each match id is looked up in the
 * response's shazam-song resources and then followed through relationship ids to a song resource
 * and that song's music video. The looked-up data is flattened into a MediaItem parameter map,
 * which is wrapped in a Match along with the signature's audio start timestamp. Matches without a
 * usable title or artist are dropped. Retry timing is copied from the response.
 */
package app.catalog.mapping

import app.match.model.Match
import app.match.model.RecognitionResult
import com.sytavio.jalvito.MediaItem
import com.sytavio.jalvito.Signature
import com.sytavio.jalvito.internal.catalog.shazam.server.model.Artwork
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResponseBody
import java.net.URL

internal class ResponseMapper(
    val mapArtworkToURL: (Artwork) -> URL?
) : (Signature, ResponseBody) -> RecognitionResult {

    override fun invoke(
        signature: Signature,
        responseBody: ResponseBody
    ): RecognitionResult {
        // A match with a null id yields null and is removed by the filterNotNull below; an unknown
        // id still produces a Match, built only from what is present.
        val matchedItems =
            responseBody.results?.matches.orEmpty().map { match ->
                match.id?.let { id ->
                    val shazamSong = responseBody.resources?.shazamSongs?.shazamSongs.orEmpty()[id]

                    // Takes the first related song id that exists in the songs resources, skipping
                    // ids that do not resolve.
                    val resourcesSong =
                        shazamSong?.relationships?.songs?.data.orEmpty().firstNotNullOfOrNull { data ->
                            responseBody.resources?.songs?.songs.orEmpty()[data.id]
                        }

                    val resourcesMusicVideo =
                        resourcesSong?.relationships?.musicVideos?.data.orEmpty()
                            .firstNotNullOfOrNull { data ->
                                responseBody.resources?.musicVideos?.resourcesMusicVideos.orEmpty()[data.id]
                            }
                    // Optional values are added only when they are non-null, so a missing key
                    // means the data was absent. The song resource is preferred over the shazam
                    // song for title and artist.
                    val map = buildMap<String, Any> {
                        put("sh_shazamID", id)
                        (resourcesSong?.attributes?.name ?: shazamSong?.attributes?.name)?.let {
                            put("sh_title", it)
                        }
                        val artistName =
                            resourcesSong?.attributes?.artistName ?: shazamSong?.attributes?.artistName
                        if (artistName != null) {
                            // The artist name is stored under both the subtitle and artist keys.
                            put("sh_subtitle", artistName)
                            put("sh_artist", artistName)
                        }
                        (shazamSong?.attributes?.shazamUrl?.let(::URL))?.let {
                            put("sh_webURL", it)
                        }
                        resourcesSong?.attributes?.url?.let(::URL)?.let {
                            put("sh_appleMusicURL", it)
                        }
                        resourcesSong?.id?.let { put("sh_appleMusicID", it) }
                        // Uses the injected artwork mapper; a null result leaves out the key.
                        resourcesSong?.attributes?.artwork?.let(mapArtworkToURL::invoke)?.let {
                            put("sh_artworkURL", it)
                        }
                        resourcesMusicVideo?.attributes?.url?.let(::URL)?.let {
                            put("sh_videoURL", it)
                        }
                        // Genres are always put, as an empty list when the song or its genres are
                        // missing.
                        put("sh_genres", resourcesSong?.attributes?.genreNames.orEmpty())
                        // The key is present whenever the song has attributes; it is false unless
                        // the content rating is exactly "explicit".
                        resourcesSong?.attributes?.let { it.contentRating == "explicit" }?.let {
                            put("sh_explicitContent", it)
                        }
                        resourcesSong?.attributes?.isrc?.let { put("sh_isrc", it) }
                    }

                    val mediaItem = MediaItem(map)

                    Match(
                        frequencySkew = shazamSong?.meta?.frequencySkew,
                        offsetInSeconds = shazamSong?.meta?.offsetInSeconds,
                        speedSkew = shazamSong?.meta?.speedSkew,
                        audioStartTimestamp = signature.audioStartTimestamp,
                        mediaItem = mediaItem
                    )
                }
            }.filterNotNull()

        val resultsToInclude = matchedItems.filter { item ->
            // keep only matches that have both a title and an artist
            item.mediaItem.title.isNullOrBlank().not() &&
                    item.mediaItem.parameters["sh_artist"]?.toString().isNullOrBlank().not()
        }
        // A missing intermission defaults to 0 ms, while retryMs stays null.
        val recordingIntermission =
            responseBody.results?.retry?.recordingIntermissionInMilliseconds ?: 0L

        // The seconds value uses integer division, so 2500 ms becomes 2.
        return RecognitionResult(
            matches = resultsToInclude,
            retryMs = responseBody.results?.retry?.retryInMilliseconds,
            recordingIntermissionInSeconds = recordingIntermission.div(1_000).toInt()
        )
    }
}
