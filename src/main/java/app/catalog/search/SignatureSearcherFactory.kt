/*
 * Builds a SignatureSearcher from RawSignature values by taking their byte arrays in order and
 * fixing the search density at High.
 */
package app.catalog.search

import com.sytavio.recognition.Searcher
import com.sytavio.jalvito.internal.catalog.custom.model.RawSignature

internal class SignatureSearcherFactory : (Array<RawSignature>) -> SignatureSearcher {

    override fun invoke(rawSignatures: Array<RawSignature>): SignatureSearcher {
        val signatures = rawSignatures.map { it.data }.toTypedArray()
        return SignatureSearcher(signatures, Searcher.Density.High)
    }
}
