/*
 * Formats the buffered audio duration from a shared reference, read when invoked.
 */
package app.recognition.retry

import kotlin.jvm.internal.Ref

private class WaitingForAudioMessage(private val bufferedMs: Ref.LongRef) : () -> Any {
    override fun invoke() = "Waiting for at least ${bufferedMs.element}ms of audio."
}
