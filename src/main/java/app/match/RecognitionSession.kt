package app.match

import java.util.UUID

/**
 * Tags the requests of one recognition.
 */
internal data class RecognitionSession(val tagId: UUID)
