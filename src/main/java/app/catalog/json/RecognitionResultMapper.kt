package app.catalog.json

import app.catalog.recognition.LocalRecognition
import app.match.model.Match
import app.match.model.RecognitionResult
import com.sytavio.jalvito.h_2

internal object RecognitionResultMapper : (h_2, LocalRecognition) -> RecognitionResult {

    /**
     * Every media item in one local result gets the same offset and skews. A null offset stays
     * null, and 2500 ms becomes 2.5 s.
     */
    override fun invoke(signature: h_2, localRecognition: LocalRecognition): RecognitionResult {
        return when(localRecognition) {
            // No match gives an empty list, no retry delay and zero intermission.
            LocalRecognition.NoMatch -> RecognitionResult(emptyList(), null, 0)

            is LocalRecognition.Matches -> RecognitionResult(
                matches = localRecognition.mediaItems.map { mediaItem ->
                    Match(
                        // the local offset is in milliseconds
                        offsetInSeconds = localRecognition.offsetInMs?.let { it / 1000f },
                        speedSkew = localRecognition.speedSkew,
                        frequencySkew = localRecognition.frequencySkew,
                        audioStartTimestamp = signature.c,
                        mediaItem = mediaItem
                    )
                }.toList(),
                retryMs = null,
                recordingIntermissionInSeconds = 0
            )
        }
    }
}
