/*
 * Builds and keeps per-tag OkHttp clients, then runs requests through them. initialize(tag) reads
 * the tag's config and assembles one builder with timeouts, logging, cookies, TLS, interceptors
 * and a transport. The transport is a Cronet interceptor when an engine is available, otherwise
 * OkHttp with PinningInterceptor. It stores two clients for the tag: a copy with call-metric
 * listener and disk cache in pinningClients, and the base one in nonPinningClients; a secondary
 * client is built once per tag. Lookups need initialize to have run for the tag, or they end in
 * TagInitializeException.
 */
package com.zomato.commons.network

import android.os.Build
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.commons.common.NetworkEventListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.cronet.AddMetricsListener
import com.zomato.commons.network.cronet.CronetEngineHolder
import com.zomato.commons.network.interceptors.BrotliInterceptor
import com.zomato.commons.network.interceptors.GatewayRoutingInterceptor
import com.zomato.commons.network.interceptors.PinningInterceptor
import com.zomato.commons.network.interceptors.RenewTokenInterceptor
import com.zomato.commons.network.interceptors.RetryInterceptor
import com.zomato.commons.network.models.CallMetric
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.perftrack.MetricsInterceptor
import com.zomato.commons.perftrack.RequestMetricsReporter
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import com.google.net.cronet.okhttptransport.CronetInterceptor
import org.chromium.net.CronetEngine
import org.chromium.net.ExperimentalCronetEngine

object NetworkClients {
    /**
     * A single instance is added to every client, and configureLogging sets its level on each
     * call, so the last tag configured decides the level for all clients that use it.
     */
    val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
    /**
     * Keyed by tag; holds the copy built with the metric listener and cache, which executeRequest
     * uses when pinning is enabled for the tag.
     */
    val pinningClients = HashMap<String, OkHttpClient>()
    /**
     * Keyed by tag; holds the base client without event listener or cache, returned by getClient.
     */
    val nonPinningClients = HashMap<String, OkHttpClient>()
    /**
     * Filled once per tag; later initialize calls leave an existing entry in place.
     */
    val secondaryClients = HashMap<String, OkHttpClient>()
    /**
     * Shared by every MetricListener factory made here, so all clients write their call metrics
     * into this one map; 50 is only its starting capacity.
     */
    val callMetrics: HashMap<String, CallMetric> = HashMap<String, CallMetric>(50)

    /**
     * Last tag passed to initialize; configureTransport builds its metrics reporter from this
     * value rather than from its own tag argument.
     */
    var currentTag: String? = null
    /**
     * Read by configureTls; while null, no client certificate is installed even when the config
     * asks for one.
     */
    var clientCertificate: InputMaskWatcher? = null
    var callback: NetworkEventListener? = null

    /**
     * Created by the first configureCache call and reused afterwards, so every client points at
     * the same cache directory.
     */
    private var sharedCache: Cache? = null
    /**
     * Weak keys let engines be collected; set membership gives each engine its metrics listener
     * once, and the synchronized wrapper guards add across threads.
     */
    private val metricsEngines: MutableSet<CronetEngine> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<CronetEngine, Boolean>()))

    /**
     * Any failure, including the throw from !! on a null context, is reported to the communicator
     * and leaves the builder without a cache.
     */
    fun configureCache(builder: OkHttpClient.Builder) {
        try {
            val parentDir = NetworkContextHolder.context!!.cacheDir
            if (parentDir != null) {
                val cacheDir = File(parentDir, "ConsumerHttpResponseCache")
                // 10 * 1024 * 1024 = 10,485,760 bytes.
                val cacheSize = 10 * 1024 * 1024 // 10 MB
                val requestsCache = sharedCache ?: Cache(cacheDir, cacheSize.toLong()).also { sharedCache = it }
                builder.cache(requestsCache)
            }
        } catch (e: Exception) {
            NetworkConfigHolder.communicator?.onException()
        }
    }

    /**
     * True from API 23 (M) up; the communicator hook fires only on that branch, once per call.
     */
    fun isSdkSupported(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkConfigHolder.communicator?.onCronetCheck()
            true
        } else {
            false
        }
    }

    @Throws(IOException::class)
    fun executeRequest(request: Request, tag: String): Response? {
        // When dev auth is on and the URL contains the marker, the configured header value is
        // added as Authorization; with no header value the request goes out unchanged.
        val devAuthEnabled = NetworkConfigHolder.getConfig(tag).devAuthEnabled
        val url = request.url
        var finalRequest = request
        var response: Response? = null
        if (devAuthEnabled && url.toString().contains("zdev")) {
            val authorization = NetworkConfigHolder.getConfig(tag).devAuthHeader?.second
            if (authorization != null) {
                finalRequest = request.newBuilder().addHeader("Authorization", authorization).build()
            }
        }
        // Reads the per-tag preference on each call (default true), so the flag can switch clients
        // between requests without reinitializing.
        if (isPinningEnabled(tag)) {
            try {
                // !! throws if initialize has not stored a client for this tag; that exception is
                // caught below like any other.
                response = pinningClients[tag]!!.newCall(finalRequest).execute()
            } catch (e: Exception) {
                // Only SSL failures get one retry through getPinningClient after resetClients, and
                // an exception from that retry propagates to the caller; other exceptions leave
                // response null and are only reported to the communicator.
                if (e is SSLException) {
                    // Pinning failed: reset the clients and try again once
                    PinningHelper.onPinningFailure(tag, url.host)
                    RetrofitHelper.resetClients(tag)
                    response = getPinningClient(tag).newCall(finalRequest).execute()
                }
                NetworkConfigHolder.communicator?.onException()
            }
        } else {
            // No catch on this path: failures propagate to the caller, and !! throws for an
            // uninitialized tag.
            response = nonPinningClients[tag]!!.newCall(finalRequest).execute()
        }
        return response
    }

    /**
     * Calling this again for a tag replaces both primary clients but keeps the existing secondary
     * one.
     */
    fun initialize(tag: String) {
        currentTag = tag
        val builder = OkHttpClient.Builder()
        NetworkConfigHolder.communicator?.onBuilderCreated()
        // OkHttp's own connection-failure retries are off; all four timeouts come from the tag's
        // config, in seconds.
        builder
            .retryOnConnectionFailure(false)
            .callTimeout(NetworkConfigHolder.getConfig(tag).callTimeout.toLong(), TimeUnit.SECONDS)
            .connectTimeout(NetworkConfigHolder.getConfig(tag).connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(NetworkConfigHolder.getConfig(tag).readTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(NetworkConfigHolder.getConfig(tag).writeTimeout.toLong(), TimeUnit.SECONDS)

        NetworkConfigHolder.getConfig(tag).authenticator?.let {
            builder.authenticator(it)
        }

        configureLogging(tag, builder)

        NetworkConfigHolder.getConfig(tag).let {
            // When cookies are enabled but the name or value is missing, a SingleCookieJar holding
            // a null cookie is still installed.
            if (it.cookieEnabled) {
                val cookie =
                    if (it.cookieName != null && it.cookieValue != null) {
                        Cookie.Builder()
                            .domain("app.example")
                            .path("/")
                            .name(it.cookieName!!)
                            .value(it.cookieValue!!)
                            .build()
                    } else {
                        null
                    }
                builder.cookieJar(SingleCookieJar(cookie))
            }
        }
        // Index 0 receives the metrics-and-cache copy and index 1 the base client; the map
        // assignments below depend on this order.
        val clients = mutableListOf<OkHttpClient>()

        // Runs before configureTransport, which skips Cronet and pinning whenever
        // useClientCertificate is set, so such clients use OkHttp with this socket factory.
        configureTls(tag, builder)

        val perfTrackInterceptor = MetricsInterceptor(tag, callback)
        // Registered as a network interceptor, so it runs after every application interceptor
        // added below.
        builder.addNetworkInterceptor(perfTrackInterceptor)

        // Application interceptors run in the order added: token renewal, communicator additions,
        // gateway routing, config interceptors, Brotli, retry, then the transport; the lock
        // serializes this block across concurrent initialize calls.
        synchronized(this) {
            builder.addInterceptor(RenewTokenInterceptor())
            NetworkConfigHolder.communicator?.onAddInterceptors(tag)

            builder.addInterceptor(GatewayRoutingInterceptor(tag))
            // takeUnless skips an empty list, and a null list adds nothing either.
            NetworkConfigHolder.getConfig(tag).interceptors?.takeUnless { it.isEmpty() }?.forEach {
                builder.addInterceptor(it)
            }
            NetworkConfigHolder.communicator?.onInterceptorsAdded()
            builder.addInterceptor(BrotliInterceptor())


            // RetryInterceptor is added only once the communicator is ready, using its poll
            // interval and timeout.
            if (NetworkConfigHolder.isCommunicatorReady()) {
                val networkInterceptor: Interceptor =
                    RetryInterceptor(NetworkConfigHolder.getPollInterval(), NetworkConfigHolder.getCommunicatorTimeout())
                builder.addInterceptor(networkInterceptor)
            }

            // Added last among the application interceptors, after everything above has shaped the
            // request.
            configureTransport(builder, tag, false)
        }


        notifyRequest(tag)
        val client = builder.build()

        notifyRequest(tag)
        // Set an okhttp event listener to intercept call metrics
        val newPinnedBuilder = client.newBuilder()
        // newBuilder starts from the base client's configuration, so this copy differs only in its
        // event listener and cache.
        newPinnedBuilder.eventListenerFactory(MetricListener.createFactory(callMetrics))
        configureCache(newPinnedBuilder)
        clients.add(newPinnedBuilder.build())
        clients.add(client)

        pinningClients[tag] = clients[0]

        nonPinningClients[tag] = clients[1]

        // Built once per tag. It has no cookies, authenticator, TLS setup, token, gateway or
        // config interceptors. It passes isSecondary, so it never gets the pinned engine or OkHttp
        // pinning.
        if (!secondaryClients.containsKey(tag)) {

            val builderNew = OkHttpClient.Builder()
            NetworkConfigHolder.communicator?.onBuilderCreated()
            builderNew
                .retryOnConnectionFailure(false)
                .callTimeout(NetworkConfigHolder.getConfig(tag).callTimeout.toLong(), TimeUnit.SECONDS)
                .connectTimeout(NetworkConfigHolder.getConfig(tag).connectTimeout.toLong(), TimeUnit.SECONDS)
                .readTimeout(NetworkConfigHolder.getConfig(tag).readTimeout.toLong(), TimeUnit.SECONDS)
                .writeTimeout(NetworkConfigHolder.getConfig(tag).writeTimeout.toLong(), TimeUnit.SECONDS)


            configureLogging(tag, builderNew)

            val latencyInterceptor = MetricsInterceptor(tag, callback)
            builderNew.addNetworkInterceptor(latencyInterceptor)

            builderNew.addInterceptor(BrotliInterceptor())
            if (NetworkConfigHolder.isCommunicatorReady()) {
                val networkInterceptor: Interceptor =
                    RetryInterceptor(NetworkConfigHolder.getPollInterval(), NetworkConfigHolder.getCommunicatorTimeout())
                builderNew.addInterceptor(networkInterceptor)
            }
            configureTransport(builderNew, tag, true)
            // Same shared metrics map and cache as the primary clients.
            builderNew.eventListenerFactory(MetricListener.createFactory(callMetrics))
            configureCache(builderNew)

            secondaryClients[tag] = builderNew.build()

        }
    }

    /**
     * Fires the listener's hook and always returns false; callers within this object ignore the
     * result.
     */
    fun notifyRequest(tag: String): Boolean {
        callback?.onNotifyRequest()
        return false
    }

    /**
     * A missing tag is logged as a TagInitializeException event with the configs as payload, then
     * findClient returns a client stored meanwhile or throws.
     */
    fun getClient(tag: String): OkHttpClient {
        return if (nonPinningClients.containsKey(tag)) {
            nonPinningClients[tag]!!
        } else {
            val data = JumboTables.JumboEventBuilder()
            data.eventName = "TagInitializeException"
            data.payload = BaseGsonParser.toJson(NetworkConfigHolder.getConfigs(), tag)
            Jumbo.logEvent(data.build())
            findClient(tag, false)
        }
    }

    /**
     * Same fallback as getClient, but against pinningClients.
     */
    fun getPinningClient(tag: String): OkHttpClient {
        return if (pinningClients.containsKey(tag)) {
            pinningClients[tag]!!
        } else {
            val data = JumboTables.JumboEventBuilder()
            data.eventName = "TagInitializeException"
            data.payload = BaseGsonParser.toJson(NetworkConfigHolder.getConfigs(), tag)
            Jumbo.logEvent(data.build())
            findClient(tag, true)
        }
    }

    fun findClient(tag: String, isPinnning: Boolean): OkHttpClient {
        // If a rebuild is flagged, waits 200 ms and clears the flag before checking the maps
        // again.
        if (PinningHelper.isRebuildingClients.get()) {
            Thread.sleep(200)
            PinningHelper.isRebuildingClients.set(false)
        }
        if (isPinnning && pinningClients.containsKey(tag))
            return pinningClients[tag]!!
        if (!isPinnning && nonPinningClients.containsKey(tag))
            return nonPinningClients[tag]!!
        else {
            if (isPinnning)
                throw RetrofitHelper.TagInitializeException("$tag has not been initialized for creating Pinning Client")
            else
                throw RetrofitHelper.TagInitializeException("$tag has not been initialized for creating Non-Pinning Client")
        }
    }

    fun configureLogging(tag: String, builder: OkHttpClient.Builder) {
        if (NetworkConfigHolder.getConfig(tag).loggingEnabled) {
            // Levels outside 0..3 leave the shared interceptor at its previous level, yet it is
            // still added.
            when (NetworkConfigHolder.getConfig(tag).logLevel) {
                0 -> loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                1 -> loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                2 -> loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
                3 -> loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            }
            builder.addInterceptor(loggingInterceptor)
        }
    }

    fun isPinningEnabled(tag: String): Boolean {
        // The key is the prefix plus the tag, e.g. tag "main" reads "pinning_tag_enabledmain"; a
        // missing key counts as enabled.
        return BasePreferencesManager.getBoolean(
            "pinning_tag_enabled" + tag,
            true
        )
    }

    fun configureTls(tag: String, builder: OkHttpClient.Builder) {
        // Installs an SSL factory whose key manager wraps clientCertificate, paired with the
        // default X509 trust manager; a null KeyStore makes the factory use the system trust
        // store.
        if (NetworkConfigHolder.getConfig(tag).useClientCertificate) {
            val cm: InputMaskWatcher? = this.clientCertificate
            if (cm != null) {
                val kmf: KeyManager = InputMaskKeyManager(cm)
                val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                tmf.init(null as KeyStore?)
                // first() throws if the default factory yields no X509TrustManager.
                val tm: Array<X509TrustManager> = arrayOf(tmf.trustManagers.filterIsInstance<X509TrustManager>().first())
                // The context uses the TLSv1.2 protocol name.
                val context: SSLContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName)
                context.init(arrayOf(kmf), tm, null)
                val sslFactory: SSLSocketFactory = context.socketFactory
                builder.sslSocketFactory(sslFactory, tm[0])
            }
        }
    }

    fun configureTransport(builder: OkHttpClient.Builder, tag: String, isSecondary: Boolean) {
        // Skipped entirely for client-certificate tags, so those stay on plain OkHttp with the TLS
        // setup from configureTls.
        if (!NetworkConfigHolder.getConfig(tag).useClientCertificate) {
            notifyRequest(tag)
            val engine: CronetEngine?
            val metricReporter = currentTag?.let { tag ->
                RequestMetricsReporter(
                    tag,
                    callback
                )
            }

            // A primary client with pinning on and API 23+ gets a newly built pinned engine;
            // otherwise API 23+ gets the holder's nonPinningEngine, else no engine. Example: a
            // secondary client on API 26 gets nonPinningEngine even with pinning on.
            engine = if (isPinningEnabled(tag) && isSdkSupported() && !isSecondary) {
                executePinningEngineCreation(tag)
            } else if (isSdkSupported()) {
                with(CronetEngineHolder.getInstance(tag)) {
                    nonPinningEngine
                }
            } else {
                null
            }

            if (engine != null) {
                // Only ExperimentalCronetEngine takes request-finished listeners; add returns
                // false for an engine already seen, so a shared engine gets no second listener or
                // executor.
                if (engine is ExperimentalCronetEngine && metricsEngines.add(engine)) {
                    // Each engine gets one single-thread executor for metrics.
                    val executor: ExecutorService = Executors.newSingleThreadExecutor()
                    engine.addRequestFinishedListener(AddMetricsListener(metricReporter, executor))
                }

                // Cronet carries the calls; the engine's finished-request listener reports
                // their metrics.
                builder.addInterceptor(CronetInterceptor.newBuilder(engine).build())
            } else {
                // Without an engine, only primary clients with pinning on get the certificate
                // pinner, a success event and PinningInterceptor; others fall back to bare OkHttp.
                if (!isSecondary && isPinningEnabled(tag)) {
                    val certificatePinner = CertificatePinner.Builder().build()
                    builder.certificatePinner(certificatePinner)
                    Jumbo.sendEvent(
                        PinningHelper.createPinningEvent(
                            tag,
                            EventName.PINNING_SUCCESS
                        ).apply { engineVariant = NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING }.build(), null
                    )
                    builder.addInterceptor(
                        PinningInterceptor(tag)
                    )
                }
            }
        }
    }

    /**
     * Creates the pinning storage dir, builds a new engine with QUIC and Brotli, stores it as the
     * holder's pinnedEngine and logs the outcome; each call builds a fresh engine.
     */
    private fun executePinningEngineCreation(tag: String): CronetEngine? {
        var buildSuccess = false
        try {
            val engineBuilder = with(CronetEngineHolder.getInstance(tag)) {
                createStorageDir(NetworkContextHolder.context!!, "pinning")
                CronetEngine.Builder(NetworkContextHolder.context!!)
            }
            engineBuilder.apply {
                enableQuic(true)
                enableBrotli(true)
                val engine =
                    build()

                with(CronetEngineHolder.getInstance(tag)) {
                    pinnedEngine = engine
                }
            }
            CronetEngineHolder.logEngineBuild(
                tag,
                true,
                null,
                NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
            )
            buildSuccess = true
        } catch (e: Exception) {
            // Any failure, including a null context, is logged and reported; the null result then
            // sends configureTransport to the OkHttp path.
            CronetEngineHolder.logEngineBuild(
                tag,
                false,
                e.message,
                NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
            )
            NetworkConfigHolder.communicator?.onException()
        }
        // Returns the engine as read back from the holder, not the local value.
        return if (buildSuccess) CronetEngineHolder.getInstance(tag).pinnedEngine else null
    }
}
