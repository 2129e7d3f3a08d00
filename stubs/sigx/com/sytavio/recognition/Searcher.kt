// Stand-in for SigX's native signature searcher, which no registry serves. A query matches the
// held signature that shares the most hashes with it at one frame offset, when there are enough of
// them; the offset tells where in the held audio the query starts.
package com.sytavio.recognition

import com.sytavio.sigx.SigX
import java.io.Closeable

class Searcher(signatures: Array<ByteArray>, private val density: Density) : Closeable {
    /** High asks for at least 8 shared hashes and a quarter of the query's. */
    enum class Density(val minimumHits: Int) { High(8) }

    /** [id] is the index of the matched signature; the skews of a plain recording are 0. */
    data class Result(val id: Int, val tskew: Float, val fskew: Float, val offset_seconds: Float)

    private var held: List<Map<Int, List<Int>>>? = signatures.map { bytes ->
        val decoded = SigX.decode(bytes)
        val frames = HashMap<Int, MutableList<Int>>()
        decoded?.hashes?.forEachIndexed { i, hash -> frames.getOrPut(hash) { ArrayList() } += decoded.frames[i] }
        frames
    }

    fun search(signature: ByteArray): Result? {
        val query = SigX.decode(signature) ?: return null
        val index = held ?: return null
        var best: Result? = null
        var bestHits = maxOf(density.minimumHits, (query.hashes.size + 3) / 4) - 1
        index.forEachIndexed { id, frames ->
            val offsets = HashMap<Int, Int>()
            query.hashes.forEachIndexed { i, hash ->
                frames[hash]?.forEach { frame -> offsets.merge(frame - query.frames[i], 1, Int::plus) }
            }
            offsets.forEach { (offset, hits) ->
                if (hits > bestHits) {
                    bestHits = hits
                    best = Result(id, 0f, 0f, offset * query.frameSeconds)
                }
            }
        }
        return best
    }

    override fun close() {
        held = null
    }
}
