/*
 * Builds and caches Retrofit instances per tag and hands out service proxies from them. initialize
 * must run for a tag before createService or createThirdPartyService. It stores a Retrofit on the
 * pinning client and one on the normal client, and builds a third-party Retrofit only if none
 * exists yet. A lookup on a tag that was never initialized tracks a TagInitializeException event
 * and throws. The OAuth Retrofit is built on its first request with its own OkHttp client.
 * resetClients rebuilds a tag's pinning and normal entries, while reinitClientsReflectively swaps
 * certificate pinners inside the existing clients.
 */
package com.zomato.commons.network.retrofit

import android.annotation.SuppressLint
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.JumboTables
import com.library.zomato.jumbo2.tables.ReInitClientMechanism
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkClients
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.interceptors.BrotliInterceptor
import com.zomato.commons.network.interceptors.GatewayRoutingInterceptor
import com.zomato.commons.network.utils.AdapterFactoryTypes
import com.zomato.loginkit.oauth.OauthApi
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.internal.tls.CertificateChainCleaner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.net.ssl.X509TrustManager

object RetrofitHelper {
    /**
     * Lazy, so the executor is created only when some builder adds MainThreadCallAdapterFactory
     * because the communicator reports enabled.
     */
    val retrofitCallbackExecutor = lazy { MainThreadExecutor() }

    // key-tagName
    private val networkRetrofits = HashMap<String, Retrofit>()
    /**
     * Keyed by tag. Filled by initialize together with networkRetrofits, and chosen by
     * createService when pinning is off for the tag.
     */
    private val normalRetrofits = HashMap<String, Retrofit>()
    /**
     * Each entry is built at most once and is never removed, not even by resetClients.
     * createThirdPartyService reads only the CHAT key.
     */
    private val thirdPartyRetrofits = HashMap<String, Retrofit>()
    /**
     * Filled only by getOauthService, independently of initialize and resetClients.
     */
    private val oauthRetrofits = HashMap<String, Retrofit>()

    /**
     * Builds the tag's OAuth Retrofit on first use and caches it. Each call returns a new OauthApi
     * proxy from it.
     */
    fun getOauthService(tagName: String): OauthApi {
        val oauthRetrofit =
            oauthRetrofits.getOrPut(tagName) {
                val retrofitBuilder = Retrofit.Builder()
                NetworkConfigHolder.getConfig(tagName).label?.let { retrofitBuilder.baseUrl(it) }
                // Registered ahead of Gson because Retrofit asks converter factories in order and
                // uses the first one that handles the type.
                retrofitBuilder.addConverterFactory(NullOnEmptyConverterFactory())
                retrofitBuilder.addConverterFactory(
                    GsonConverterFactory.create(
                        BaseGsonParser.createGson(AdapterFactoryTypes.NETWORK, tagName),
                    ),
                )
                // The main-thread factory comes before the Resource factory only when the
                // communicator reports enabled. Retrofit also asks call adapter factories in
                // order.
                if (NetworkConfigHolder.communicator?.enable() == true) {
                    retrofitBuilder.addCallAdapterFactory(
                        MainThreadCallAdapterFactory(tagName, retrofitCallbackExecutor.value),
                    )
                }
                retrofitBuilder.addCallAdapterFactory(ResourceCallAdapterFactory(tagName))
                // Runs inside the getOrPut block, so it fires only when this tag's OAuth Retrofit
                // is first built.
                NetworkConfigHolder.communicator?.onInitialized()
                // Starts from a default OkHttpClient rather than the tag's pinning or normal
                // client. It then adds the optional cookie jar and the routing and Brotli
                // interceptors, which run in the order they are added.
                val okClient = OkHttpClient.Builder().build()
                val okHttpBuilder = okClient.newBuilder()
                NetworkClients.callback?.getCookieJar()?.let { okHttpBuilder.cookieJar(it) }
                okHttpBuilder.addInterceptor(GatewayRoutingInterceptor(tagName))
                okHttpBuilder.addInterceptor(BrotliInterceptor())
                retrofitBuilder.client(okHttpBuilder.build())
                retrofitBuilder.build()
            }
        return oauthRetrofit.create(OauthApi::class.java)
    }

    /**
     * Builds the pinning Retrofit. Converters go in this order: the tag's configured converters,
     * then Gson. Call adapters go in this order: the optional main-thread factory, the Resource
     * factory, then the tag's configured adapters. Unlike the normal Retrofit in initialize, it
     * has no NullOnEmptyConverterFactory.
     */
    private fun buildRetrofit(
        okHttpClient: OkHttpClient,
        tagName: String,
    ): Retrofit {
        val builder = Retrofit.Builder()
        // The base URL is set only when the tag has a label. Without one, Retrofit.Builder.build
        // throws IllegalStateException.
        NetworkConfigHolder.getLabel(tagName)?.let { builder.baseUrl(it) }
        val converterFactory = NetworkConfigHolder.getConfig(tagName).converterFactories
        converterFactory?.forEach {
            builder.addConverterFactory(it)
        }
        builder.addConverterFactory(
            GsonConverterFactory.create(
                BaseGsonParser.createGson(AdapterFactoryTypes.NETWORK, tagName),
            ),
        )
        if (NetworkConfigHolder.communicator?.enable() == true) {
            builder.addCallAdapterFactory(
                MainThreadCallAdapterFactory(tagName, retrofitCallbackExecutor.value),
            )
        }
        builder.addCallAdapterFactory(ResourceCallAdapterFactory(tagName))
        NetworkConfigHolder.getConfig(tagName).callAdapterFactories?.forEach {
            builder.addCallAdapterFactory(it)
        }
        builder.client(okHttpClient)
        return builder.build()
    }

    /**
     * Picks the pinning or normal Retrofit by NetworkClients.isPinningEnabled for the tag. If the
     * entry is missing, it tracks an event whose payload is the configs serialized for this tag,
     * then throws. Each call creates a new proxy.
     */
    @JvmStatic
    fun <S> createService(
        serviceClass: Class<S>,
        tagName: String,
    ): S =
        if (NetworkClients.isPinningEnabled(tagName)) {
            (
                networkRetrofits[tagName] ?: run {
                    val eventBuilder = JumboTables.JumboEventBuilder()
                    eventBuilder.eventName = "TagInitializeException"
                    eventBuilder.payload = BaseGsonParser.toJson(NetworkConfigHolder.getConfigs(), tagName)
                    Jumbo.track(eventBuilder.build())
                    throw TagInitializeException(
                        "$tagName has not been initialized for creating Retrofit Service",
                    )
                }
            ).create(serviceClass)
        } else {
            (
                normalRetrofits[tagName] ?: run {
                    val eventBuilder = JumboTables.JumboEventBuilder()
                    eventBuilder.eventName = "TagInitializeException"
                    eventBuilder.payload = BaseGsonParser.toJson(NetworkConfigHolder.getConfigs(), tagName)
                    Jumbo.track(eventBuilder.build())
                    throw TagInitializeException(
                        "$tagName has not been initialized for creating Normal Client Service",
                    )
                }
            ).create(serviceClass)
        }

    fun <S> createThirdPartyService(serviceClass: Class<S>): S =
        // Only the chat third party client has services created here.
        (
            thirdPartyRetrofits["CHAT"] ?: run {
                val eventBuilder = JumboTables.JumboEventBuilder()
                eventBuilder.eventName = "TagInitializeException"
                eventBuilder.payload = BaseGsonParser.toJson(NetworkConfigHolder.getConfigs(), "CHAT")
                Jumbo.track(eventBuilder.build())
                throw TagInitializeException(
                    "CHAT has not been initialized for creating Third Party Client Service",
                )
            }
        ).create(serviceClass)

    fun initialize(tagName: String) {
        // A tag found in either map counts as initialized. The communicator is told and nothing is
        // rebuilt, so resetClients must clear both maps first.
        if (networkRetrofits.containsKey(tagName) || normalRetrofits.containsKey(tagName)) {
            NetworkConfigHolder.communicator?.onAlreadyInitialized("$tagName is already initialized")
            return
        }

        // Must run before the lookups below, which read the tag's pinning, normal and secondary
        // OkHttp clients from NetworkClients.
        NetworkClients.initialize(tagName)

        val pinningRetrofit = buildRetrofit(NetworkClients.getPinningClient(tagName), tagName)
        val normalClient = NetworkClients.getClient(tagName)

        // Repeats buildRetrofit's setup with NullOnEmptyConverterFactory added first and the tag's
        // normal client instead of the pinning client.
        val retrofitBuilder = Retrofit.Builder()
        NetworkConfigHolder.getLabel(tagName)?.let { retrofitBuilder.baseUrl(it) }
        retrofitBuilder.addConverterFactory(NullOnEmptyConverterFactory())
        NetworkConfigHolder.getConfig(tagName).converterFactories?.forEach {
            retrofitBuilder.addConverterFactory(it)
        }
        retrofitBuilder.addConverterFactory(
            GsonConverterFactory.create(
                BaseGsonParser.createGson(AdapterFactoryTypes.NETWORK, tagName),
            ),
        )
        if (NetworkConfigHolder.communicator?.enable() == true) {
            retrofitBuilder.addCallAdapterFactory(
                MainThreadCallAdapterFactory(tagName, retrofitCallbackExecutor.value),
            )
        }
        retrofitBuilder.addCallAdapterFactory(ResourceCallAdapterFactory(tagName))
        NetworkConfigHolder.getConfig(tagName).callAdapterFactories?.forEach {
            retrofitBuilder.addCallAdapterFactory(it)
        }
        retrofitBuilder.client(normalClient)
        val normalRetrofit = retrofitBuilder.build()
        // Both entries are stored only after both Retrofits build successfully, so a throw while
        // building stores neither entry.
        networkRetrofits[tagName] = pinningRetrofit
        normalRetrofits[tagName] = normalRetrofit

        if (!thirdPartyRetrofits.containsKey(tagName)) {
            // The pinning and normal entries are already stored at this point. If this throws, a
            // later initialize for the tag returns early and does not reach this block.
            val okHttpClient = NetworkClients.secondaryClients[tagName] ?: run {
                val eventBuilder = JumboTables.JumboEventBuilder()
                eventBuilder.eventName = "TagInitializeException"
                eventBuilder.payload = BaseGsonParser.toJson(NetworkConfigHolder.getConfigs(), tagName)
                Jumbo.track(eventBuilder.build())
                throw TagInitializeException(
                    "$tagName has not been initialized for creating Third Party Client",
                )
            }
            // Gets only the null-on-empty and Gson converters and no custom call adapters, so its
            // services rely on Retrofit's default adapters.
            val retrofitBuilder = Retrofit.Builder()
            NetworkConfigHolder.getLabel(tagName)?.let { retrofitBuilder.baseUrl(it) }
            retrofitBuilder.addConverterFactory(NullOnEmptyConverterFactory())
            retrofitBuilder.addConverterFactory(
                GsonConverterFactory.create(
                    BaseGsonParser.createGson(AdapterFactoryTypes.NETWORK, tagName),
                ),
            )
            retrofitBuilder.client(okHttpClient)
            thirdPartyRetrofits[tagName] = retrofitBuilder.build()
        }
    }

    /**
     * Uses reflection to replace the certificate pinner of the OkHttpClient behind every pinning Retrofit instance.
     **/
    @SuppressLint("PrivateApi")
    fun reinitClientsReflectively(tagName: String) {
        // Special Reflection code to re-init client while the app is running.
        networkRetrofits.forEach {
            // callFactory returns the OkHttpClient given to builder.client. The as? cast yields
            // null for any other factory.
            val okHttp = it.value.callFactory() as? OkHttpClient

            // certificatePinner is a private field of OkHttpClient, so isAccessible must be set
            // before it can be replaced.
            val certPinner = okHttp?.javaClass?.getDeclaredField("certificatePinner")
            certPinner?.isAccessible = true

            val trustManager = okHttp?.x509TrustManager
            // A builder with no pins gives a pinner that pins nothing. Its chain cleaner is filled
            // reflectively from the client's trust manager before it replaces the old pinner.
            val pinner: CertificatePinner = CertificatePinner.Builder().build()
            val cleanerField = CertificatePinner::class.java.getDeclaredField("certificateChainCleaner")
            cleanerField?.isAccessible = true
            cleanerField?.set(pinner, CertificateChainCleaner.get(trustManager as X509TrustManager))

            certPinner?.set(okHttp, pinner)
        }
        // Success is tracked once for tagName, although the loop replaced the pinners of every
        // initialized tag's pinning client.
        val reInitEventBuilder =
            PinningHelper.createReInitEventBuilder(
                tagName,
                EventName.RE_INIT_CLIENT_SUCCESS,
            )
        reInitEventBuilder.mechanism = ReInitClientMechanism.REFLECTION_INIT
        Jumbo.track(
            reInitEventBuilder.build(),
            null,
        )
    }

    /**
     * Builds the tag's clients and Retrofits again, as after a pinning failure; findClient waits
     * while this runs.
     */
    fun resetClients(tagName: String) {
        // Raised before the maps are cleared and lowered only after initialize returns, covering
        // the window in which the tag has no entries.
        PinningHelper.isRebuildingClients.set(true)
        // Both removals are needed because initialize skips a tag found in either map.
        // thirdPartyRetrofits keeps its entry, and initialize leaves it as is.
        networkRetrofits.remove(tagName)
        normalRetrofits.remove(tagName)
        initialize(tagName)
        PinningHelper.isRebuildingClients.set(false)
    }

    class TagInitializeException(
        message: String,
    ) : RuntimeException(message)
}
