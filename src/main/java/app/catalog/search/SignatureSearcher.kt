/*
 * Adapts a Searcher built from signature byte arrays to SigXSearcherWrapper. Each RawSignature's
 * bytes are passed to search, and close is forwarded. The Searcher is created as soon as this
 * object is constructed.
 */
package app.catalog.search

import com.sytavio.recognition.Searcher
import com.sytavio.jalvito.internal.catalog.custom.model.RawSignature
import kit.core.internal.recognition.catalog.custom.search.SigXSearcherWrapper

internal class SignatureSearcher(
    signatures: Array<ByteArray>,
    density: Searcher.Density
) : SigXSearcherWrapper {

    val searcher = Searcher(signatures, density)

    override fun search(signature: RawSignature): Searcher.Result? = searcher.search(signature.data)

    override fun close() = searcher.close()
}
