/*
 * Formats the referenced signature's duration when invoked; the reference must be non-null by
 * then.
 */
package app.recognition.retry

import com.sytavio.jalvito.Signature
import kotlin.jvm.internal.Ref

private class SignatureSizeMessage(private val signatureRef: Ref.ObjectRef<Signature?>) : () -> Any {
    override fun invoke() = "Request with a signature of ${signatureRef.element!!.durationInMs}ms."
}
