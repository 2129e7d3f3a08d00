/*
 * Sends an audio signature to a remote recognition service over Retrofit and wraps the outcome in
 * a JalviToResult. The Retrofit instance, with its custom Gson adapters and fixed timeouts, is
 * built once when the client is constructed. Each recognize call encodes the signature as a base64
 * data URI, resolves the token and storefront, and posts the request on the IO dispatcher. HTTP
 * statuses are classified into ErrorCode values. Exceptions listed inside a successful body go
 * through the injected mapper. Any other failure becomes UNKNOWN, while cancellation is rethrown.
 */
package recognition.remote

import android.util.Base64
import app.jalvito.country.CountryResolution
import app.jalvito.country.CountryResolutionProvider
import app.jalvito.country.StoreFront
import app.jalvito.gson.ResourcesMusicVideosAdapter
import app.jalvito.gson.ResourcesSongsAdapter
import app.jalvito.gson.ShazamSongsAdapter
import com.google.gson.GsonBuilder
import com.sytavio.jalvito.DeveloperTokenProvider
import com.sytavio.jalvito.JalviToResult
import com.sytavio.jalvito.internal.catalog.shazam.server.model.Exceptions
import com.sytavio.jalvito.internal.catalog.shazam.server.model.RequestBody
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResourcesMusicVideos
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ResourcesSongs
import com.sytavio.jalvito.internal.catalog.shazam.server.model.ShazamSongs
import com.sytavio.jalvito.internal.catalog.shazam.server.model.Signature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

internal class RetrofitBasedRemoteRecognitionClient(
    baseUrlProvider: BaseUrlProvider,
    private val developerTokenProvider: DeveloperTokenProvider,
    private val storeFrontProvider: CountryResolution,
    private val mapNoMatchErrorsToRecognitionClientError: (
        List<Exceptions>
    ) -> RecognitionClientError
) : RecognitionClient {

    /**
     * Runs once per client instance, and baseUrlProvider is read only here. The registered
     * adapters make those three model types deserialize through custom code rather than Gson's
     * reflection.
     */
    private val retrofit: Retrofit = let {
        val gson = GsonBuilder()
            .registerTypeAdapter(ShazamSongs::class.java, ShazamSongsAdapter())
            .registerTypeAdapter(ResourcesSongs::class.java, ResourcesSongsAdapter())
            .registerTypeAdapter(
                ResourcesMusicVideos::class.java,
                ResourcesMusicVideosAdapter()
            )
            .create()

        // Retrofit rejects a base URL whose path does not end in '/'. The setting may point it
        // at another service.
        val baseUrl = (baseUrlProvider.baseUrl() ?: URL("https://api.shazam.apple.com/")).toString()
        // Connecting may take up to 30 seconds, and reads and writes up to 40 seconds each, before
        // OkHttp fails the call.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(40L, TimeUnit.SECONDS)
            .writeTimeout(40L, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }

    /**
     * Failures inside the request block become Failure results. Cancellation is rethrown.
     */
    override suspend fun recognize(signature: com.sytavio.jalvito.Signature) = withContext(Dispatchers.IO) {

        // Base64.DEFAULT wraps its output with newlines, so they are stripped to keep the data URI
        // on one line.
        val soundSignatureBase64 =
            "data:audio/vnd.shazam.sig;base64,${
                Base64.encodeToString(signature.dataRepresentation, Base64.DEFAULT).replace("\n", "")
            }"
        val cloudRequest = RequestBody(Signature(soundSignatureBase64))

        // A new service proxy is created on every call, although the Retrofit instance itself is
        // shared.
        val recognitionService = retrofit.create(RecognitionService::class.java)

        // The token lookup, the cast and storefront resolution are inside runCatching, so their
        // failures, including a ClassCastException, become UNKNOWN.
        val cloudResult = runCatching {

            val authorizationToken = "Bearer ${developerTokenProvider.provideDeveloperToken().token}"
            // The storefront is resolved on every call, so a change in the resolved country takes
            // effect on the next request.
            val countryResolutionProvider = storeFrontProvider as CountryResolutionProvider
            // Falls back to the default store front when no country could be resolved
            val storeFront =
                countryResolutionProvider.countryResolver.resolve(countryResolutionProvider.deviceConfiguration)
                    ?.let { StoreFront(it.code) }
                    ?: CountryResolutionProvider.storeFront

            // Retrofit throws HttpException for non-2xx responses, and runCatching captures it for
            // the classification below.
            val response = recognitionService.recognize(
                authorization = authorizationToken,
                contentType = "application/json; charset=utf-8",
                userAgent = "JalviTo/2.0.2 Android",
                storefront = storeFront.id,
                requestBody = cloudRequest
            )
            response
        }

        // Cancellation must propagate instead of being turned into a failure result
        cloudResult.exceptionOrNull()?.let { if (it is CancellationException) throw it }

        // For example, a 503 maps to SERVER_ERROR, a 401 to UNAUTHORIZED, and a 404 or any
        // non-HTTP exception to UNKNOWN.
        val cloudResponse = cloudResult.getOrElse { cause ->
            val errorCode = when (cause) {
                is HttpException -> when (cause.code()) {
                    in 500..599 -> ErrorCode.SERVER_ERROR
                    // The 500–599 range and 401 do not overlap, so the order of these branches
                    // does not change the result.
                    401 -> ErrorCode.UNAUTHORIZED
                    else -> ErrorCode.UNKNOWN
                }
                else -> ErrorCode.UNKNOWN
            }
            // The labelled return exits the whole withContext block rather than only the getOrElse
            // lambda, so the code below never sees a failed call.
            return@withContext JalviToResult.Failure(
                RecognitionClientError(errorCode, cause)
            )
        }

        // A null results object or a null exceptions list both count as having no exceptions.
        val exceptions = cloudResponse.results?.exceptions

        // An HTTP success can still carry a non-empty exceptions list. That case becomes a Failure
        // built by the injected mapper, and the !! holds because the list was just checked.
        if (exceptions.isNullOrEmpty().not()) {
            return@withContext JalviToResult.Failure(
                mapNoMatchErrorsToRecognitionClientError(exceptions!!)
            )
        }

        // The body is returned unmapped, and turning it into a recognition result is left to the
        // caller.
        return@withContext JalviToResult.Success(cloudResponse)


    }

}
