/*
 * Supplies the fixed log message used when the drain loop is interrupted.
 */
package app.matching.streaming

object InterruptedLogger: () -> String {
    override fun invoke() = "JalviTo Core component interrupted while processing audio."
}
