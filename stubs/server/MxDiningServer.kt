// Stand-in for the app's servers (the merchant gateway behind the "MxDining" network config and the
// sign-in service), which no one can have here: a small HTTP server on localhost that keeps its data
// in memory and answers the calls the app makes. Sign-in is a plain stand-in: a phone number gets a
// one-time code (printed, and kept for the caller to read), and only that code signs in.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class MxDiningServer private constructor(private val http: HttpServer) {
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    private val gson = Gson()
    private val random = SecureRandom()
    private val routes = LinkedHashMap<String, (Request) -> Any>()

    /** Codes sent and not used yet, by the hash handed out with them. */
    private val pending = ConcurrentHashMap<String, Pair<String, String>>()

    /** The last code sent to each phone number. */
    private val sentCodes = ConcurrentHashMap<String, String>()

    /** Access tokens handed out, with the user they sign in. */
    val sessions = ConcurrentHashMap<String, Int>()

    /** The signed-in user a request's access token names, if any. */
    fun userOf(request: Request): Int? = request.headers["x-zomato-access-token"]?.let { sessions[it] }

    /** An answer that sends the caller on to another address of this server. */
    class Redirect(val location: String)

    /** An answer that carries headers of its own (a stored part's ETag) with its body. */
    class WithHeaders(val headers: Map<String, String>, val body: Any)

    /** An answer that refuses the call with an HTTP status other than 200, and says why in its body. */
    class Refusal(val status: Int, val body: Any)

    class Request(val path: String, val query: Map<String, String>, val form: Map<String, String>, val json: JsonObject?, val headers: Map<String, String>, val bytes: ByteArray = ByteArray(0)) {
        /** A multipart body's parts, each with its name, its file name (null for a field) and its bytes. */
        fun parts(): List<Triple<String, String?, ByteArray>> {
            val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
            if (boundary.isNullOrEmpty()) return emptyList()
            val parts = mutableListOf<Triple<String, String?, ByteArray>>()
            okhttp3.MultipartReader(okio.Buffer().write(bytes), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val head = part.headers["Content-Disposition"].orEmpty()
                    val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                    parts += Triple(name, Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1), part.body.readByteArray())
                }
            }
            return parts
        }
    }

    /** The data that the server keeps, and the calls it answers from it. */
    val data = Routes(this)
    val booking = BookingRoutes(this) { data.restaurants }
    val payments = PaymentRoutes(this).apply { register() }
    val restaurantReviews = RestaurantReviewRoutes(this, data.restaurants).also { it.register() }
    val locationMedia = LocationMediaRoutes(this).also { it.register() }
    val commons = CommonsRoutes(this).apply { register() }
    val chat = ChatRoutes(this).apply { register() }
    val chatTickets = ChatTicketRoutes(this).apply { register() }
    val offerWall = OfferWallRoutes(this) { data.restaurants }.apply { register() }
    val payCart = PayCartRoutes(this) { data.restaurants }.apply { register() }

    init {
        data.register()
        booking.register()
        booking.registerBookmarks()
        http.createContext("/") { exchange -> answer(exchange) }
    }

    fun route(path: String, handler: (Request) -> Any) {
        routes[path.trimStart('/')] = handler
    }

    /** Adds to the answers of a route registered before: what another part's calls give the same answer. */
    fun extend(path: String, extra: (Request, Any) -> Any) {
        val handler = routes.getValue(path.trimStart('/'))
        routes[path.trimStart('/')] = { request -> extra(request, handler(request)) }
    }

    /** The calls of the app's other jobs from home (settings, call masking, music…), after the ones they extend. */
    val jobs = AppJobsRoutes(this).apply { register() }

    fun lastCodeFor(number: String): String? = sentCodes[number]

    /** Sends a new one-time code of [digits] digits to the number and returns the hash that verifying it needs. */
    fun sendCode(number: String, digits: Int = 6): String {
        val low = Math.pow(10.0, digits - 1.0).toInt()
        val code = (low + random.nextInt(9 * low)).toString()
        val hash = UUID.randomUUID().toString()
        pending[hash] = number to code
        sentCodes[number] = code
        println("[sign-in] one-time code for $number: $code")
        return hash
    }

    /** The number that the hash was sent to, when the code is the one sent with it; each code works once. */
    fun verifyCode(hash: String?, code: String?): String? {
        val (number, sent) = pending[hash ?: return null] ?: return null
        if (sent != code) return null
        pending.remove(hash)
        return number
    }

    /** The number's last code, when it is the code given; each code works once. */
    fun verifyNumberCode(number: String, code: String?): String? =
        pending.entries.firstOrNull { it.value == number to code }?.let { verifyCode(it.key, code) }

    fun stop() = http.stop(0).also { jobs.close(); chat.broker.stop() }

    private fun answer(exchange: HttpExchange) {
        try {
            // Calls made to the gateway's full address carry its "merchant-gw/" prefix.
            val path = exchange.requestURI.path.trimStart('/').removePrefix("merchant-gw/")
            val raw = exchange.requestBody.readBytes()
            val body = raw.toString(Charsets.UTF_8)
            val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
            val json = if (type.contains("json") && body.isNotBlank()) runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() else null
            val form = if (type.contains("form-urlencoded")) decode(body) else emptyMap()
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            // A route's "{name}" segments stand for any one segment.
            val handler = routes[path] ?: routes.entries.firstOrNull { (key, _) ->
                key.split('/').let { keys -> path.split('/').let { it.size == keys.size && it.indices.all { i -> keys[i] == it[i] || keys[i].startsWith('{') } } }
            }?.value
            var (status, out) = if (handler == null) 404 to mapOf("status" to "failed", "message" to "No such call: /$path")
            else handler(Request(path, decode(exchange.requestURI.rawQuery.orEmpty()), form, json, headers, raw)).let { if (it is Refusal) it.status to it.body else 200 to it }
            if (out is Redirect) {
                exchange.responseHeaders.add("Location", out.location)
                exchange.sendResponseHeaders(302, -1)
                return
            }
            (out as? WithHeaders)?.let { answer -> answer.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }; out = answer.body }
            val bytes = (out as? String ?: gson.toJson(out)).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } catch (e: Exception) {
            e.printStackTrace()
            exchange.sendResponseHeaders(500, -1)
        } finally {
            exchange.close()
        }
    }

    private fun decode(text: String): Map<String, String> =
        text.split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    companion object {
        /** The setting (a system property) that the app reads its servers' address from. */
        const val BASE_URL_SETTING = "mxdining.base_url"

        fun start(port: Int = 0): MxDiningServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            return MxDiningServer(http).also { http.start() }
        }

        /** Starts a server and points the app at it (at the port it was pointed at, in a JVM whose app has read it). */
        fun startForApp(): MxDiningServer =
            start(System.getProperty(BASE_URL_SETTING)?.let { java.net.URI(it).port } ?: 0).also {
                System.setProperty(BASE_URL_SETTING, it.baseUrl)
                System.setProperty(AppJobsRoutes.CATALOG_URL_SETTING, it.jobs.catalog.url)
            }
    }
}
