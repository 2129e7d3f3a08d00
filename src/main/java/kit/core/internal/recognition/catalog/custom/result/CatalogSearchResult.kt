package kit.core.internal.recognition.catalog.custom.result

import com.sytavio.jalvito.MediaItem

sealed class CatalogSearchResult {
    /**
     * The media items of the matched signature, with the skews and the offset (ms) of the query in
     * the catalog's audio.
     */
    data class Match(
        val mediaItems: Set<MediaItem>,
        val speedSkew: Float?,
        val frequencySkew: Float?,
        val offsetInMs: Float?
    ) : CatalogSearchResult()

    object NoMatch : CatalogSearchResult()
}
