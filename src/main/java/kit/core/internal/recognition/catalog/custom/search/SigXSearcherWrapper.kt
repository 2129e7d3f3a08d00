package kit.core.internal.recognition.catalog.custom.search

import com.sytavio.jalvito.internal.catalog.custom.model.RawSignature
import com.sytavio.recognition.Searcher
import java.io.Closeable

/**
 * Searches one signature among those the wrapper was built over; null when none matches.
 */
interface SigXSearcherWrapper : Closeable {
    fun search(signature: RawSignature): Searcher.Result?
}
