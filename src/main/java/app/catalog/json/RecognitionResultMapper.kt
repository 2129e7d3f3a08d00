/*
 * Converts a local catalog search outcome into a RecognitionResult. NoMatch gives an empty list.
 * Match gives one Match per media item, and all of them share the same offset, skews and the
 * signature's audio start timestamp. Both cases set no retry delay and zero intermission.
 */
package app.catalog.json

import app.match.model.Match
import app.match.model.RecognitionResult
import com.sytavio.jalvito.Signature
import kit.core.internal.recognition.catalog.custom.result.CatalogSearchResult

internal object RecognitionResultMapper : (Signature, CatalogSearchResult) -> RecognitionResult {

    override fun invoke(signature: Signature, localRecognition: CatalogSearchResult): RecognitionResult {
        return when(localRecognition) {
            // NoMatch is matched by equality as a single object, and it yields no matches.
            CatalogSearchResult.NoMatch -> RecognitionResult(emptyList(), null, 0)

            is CatalogSearchResult.Match -> RecognitionResult(
                matches = localRecognition.mediaItems.map { mediaItem ->
                    Match(
                        // the local offset is in milliseconds
                        offsetInSeconds = localRecognition.offsetInMs?.let { it / 1000f },
                        speedSkew = localRecognition.speedSkew,
                        frequencySkew = localRecognition.frequencySkew,
                        audioStartTimestamp = signature.audioStartTimestamp,
                        mediaItem = mediaItem
                    )
                }.toList(),
                retryMs = null,
                recordingIntermissionInSeconds = 0
            )
        }
    }
}
