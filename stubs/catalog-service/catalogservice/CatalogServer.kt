// Stand-in for the remote music catalog service, which cannot be had: a small HTTP server on
// localhost that keeps a catalog of songs with the signatures of their audio, matches the
// signatures it is sent against them with the signature searcher, and answers recognition requests
// in the form that RetrofitBasedRemoteRecognitionClient parses. Point the client at it with the
// setting jalvito.catalog.url (see recognition.remote.BaseUrlProvider).
package catalogservice

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sytavio.recognition.Searcher
import com.sytavio.sig.SampleRate
import com.sytavio.sig.SigOptions
import com.sytavio.sig.SigType
import com.sytavio.sigx.SigX
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

class CatalogServer(private val developerToken: String) : Closeable {

    class Song(
        val id: String,
        val title: String,
        val artist: String,
        val genres: List<String> = emptyList(),
        val isrc: String? = null
    )

    private val songs = CopyOnWriteArrayList<Song>()
    private val signatures = CopyOnWriteArrayList<ByteArray>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL to give the client, ending in '/'. */
    val url: String
        get() = "http://localhost:${server.address.port}/"

    /** How many recognition requests have been answered, failed ones included. */
    @Volatile
    var requestCount = 0
        private set

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    /** Adds [song], recognised by its audio: 16-bit mono PCM at [sampleRate] Hz. */
    fun add(song: Song, audio: ByteArray, sampleRate: Int) {
        val sigX = SigX(SigType.PROGRESSIVE, SampleRate.fromInt(sampleRate), SigOptions.NORMAL)
        sigX.flow(audio, audio.size / 2)
        songs += song
        signatures += sigX.signature
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        requestCount++
        val path = Regex("/v1/catalog/([^/]+)/recognize").matchEntire(exchange.requestURI.path)
        if (exchange.requestMethod != "POST" || path == null) return exchange.reply(404, null)
        if (exchange.requestHeaders.getFirst("Authorization") != "Bearer $developerToken") {
            return exchange.reply(401, null)
        }
        val uri = runCatching {
            JsonParser.parseString(exchange.requestBody.reader().readText())
                .asJsonObject["signature"].asJsonObject["uri"].asString
        }.getOrNull() ?: return exchange.reply(400, null)
        val signature = runCatching { Base64.getDecoder().decode(uri.substringAfter(";base64,")) }
            .getOrNull()?.takeIf { uri.startsWith("data:") }
        val decoded = signature?.let(SigX::decode)
            ?: return exchange.reply(200, results(exception = "sh.001"))
        val durationMs = decoded.sampleCount * 1000 / decoded.sampleRate
        if (durationMs < MIN_DURATION_MS) return exchange.reply(200, results(exception = "sh.002"))

        val match = Searcher(signatures.toTypedArray(), Searcher.Density.High).use { it.search(signature) }
        if (match == null) {
            // A longer recording may still match: up to the longest one, twice as much is asked for.
            val results = results()
            if (durationMs < MAX_DURATION_MS) {
                results.getAsJsonObject("results").add("retry", JsonObject().apply {
                    addProperty("retryInMilliseconds", minOf(2 * durationMs, MAX_DURATION_MS))
                })
            }
            return exchange.reply(200, results)
        }
        exchange.reply(200, matched(songs[match.id], match))
    }

    private fun results(exception: String? = null) = JsonObject().apply {
        add("results", JsonObject().apply {
            add("matches", JsonArray())
            exception?.let { code -> add("exceptions", JsonArray().apply { add(JsonObject().apply { addProperty("code", code) }) }) }
        })
    }

    private fun matched(song: Song, match: Searcher.Result): JsonObject {
        val catalogId = "s-${song.id}"
        val body = results()
        body.getAsJsonObject("results").getAsJsonArray("matches").add(JsonObject().apply { addProperty("id", song.id) })
        val shazamSong = JsonObject().apply {
            add("attributes", JsonObject().apply {
                addProperty("name", song.title)
                addProperty("artistName", song.artist)
                addProperty("shazamUrl", "${url}songs/${song.id}")
            })
            add("meta", JsonObject().apply {
                addProperty("offsetInSeconds", match.offset_seconds)
                addProperty("speedSkew", match.tskew)
                addProperty("frequencySkew", match.fskew)
            })
            add("relationships", JsonObject().apply {
                add("songs", JsonObject().apply {
                    add("data", JsonArray().apply { add(JsonObject().apply { addProperty("id", catalogId) }) })
                })
            })
        }
        val catalogSong = JsonObject().apply {
            addProperty("id", catalogId)
            add("attributes", JsonObject().apply {
                addProperty("name", song.title)
                addProperty("artistName", song.artist)
                addProperty("url", "${url}catalog/$catalogId")
                add("artwork", JsonObject().apply {
                    addProperty("url", "${url}artwork/${song.id}/{w}x{h}.{f}")
                    addProperty("width", 1000)
                    addProperty("height", 1000)
                })
                add("genreNames", JsonArray().apply { song.genres.forEach(::add) })
                song.isrc?.let { addProperty("isrc", it) }
            })
        }
        body.add("resources", JsonObject().apply {
            add("shazamSongs", JsonObject().apply { add(song.id, shazamSong) })
            add("songs", JsonObject().apply { add(catalogId, catalogSong) })
        })
        return body
    }

    private fun HttpExchange.reply(code: Int, body: JsonObject?) {
        val bytes = body?.toString()?.toByteArray() ?: ByteArray(0)
        responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) responseBody.write(bytes)
    }

    private companion object {
        const val MIN_DURATION_MS = 1000L
        const val MAX_DURATION_MS = 12000L
    }
}
