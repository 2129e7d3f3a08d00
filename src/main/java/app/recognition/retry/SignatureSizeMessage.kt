package app.recognition.retry

import com.sytavio.jalvito.h_2
import kotlin.jvm.internal.Ref

/**
 * The ref must hold a signature by the time this is invoked, or !! throws.
 */
private class SignatureSizeMessage(private val signatureRef: Ref.ObjectRef<h_2?>) : () -> Any {
    override fun invoke() = "Request with a signature of ${signatureRef.element!!.b}ms."
}
