package app.matching.streaming

/**
 * Turns the audio written to a session's ring buffer into signatures in the background.
 */
interface SignatureProducer {
    fun start()

    fun stop()

    /**
     * Drops the audio taken so far, so the next signature starts from fresh audio.
     */
    fun flush()
}
