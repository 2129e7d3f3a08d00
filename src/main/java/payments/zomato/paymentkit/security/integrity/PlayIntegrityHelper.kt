/*
 * Requests a Play Integrity token for a nonce and sends it, with the request hash, to a backend
 * validation service, then maps the outcome to a RootDetectionResult. When awaiting the token
 * throws, the method waits a fixed delay and calls itself with a higher retry count until the
 * ceiling is reached. A received token is posted once. The server's status and isValid fields then
 * decide between a failure code and a success whose flag is true only when the device is reported
 * invalid.
 */
package payments.zomato.paymentkit.security.integrity

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import kotlinx.coroutines.delay
import payments.zomato.paymentkit.security.RootDetectionFailedCode
import payments.zomato.paymentkit.security.RootDetectionResult
import payments.zomato.paymentkit.security.RootDetectionRootedReasonCode

class PlayIntegrityHelper(
    context: Context,
    private val integrityApiService: IntegrityApiService,
    private val playIntegrityInitData: PlayIntegrityInitData
) {
    private val applicationContext = context.applicationContext
    /**
     * Starting from retryCount 0, attempts run at counts 0 through 4, so at most five token
     * requests are made before failure is reported.
     */
    private val maxRetries = 4
    private val retryDelayMillis: Long = 500

    /**
     * Callers should pass 0 to get the full retry budget; a higher start value leaves fewer
     * attempts.
     */
    suspend fun runIntegrityChecksHelper(
        retryCount: Int,
        nonce: String?,
        requestHash: String?
    ): RootDetectionResult {

        // Create an instance of a manager.
        val integrityManager = IntegrityManagerFactory.create(applicationContext)

        // Request the integrity token by providing a nonce.
        val task = integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setNonce(nonce)
                .setCloudProjectNumber(playIntegrityInitData.cloudProjectId)
                .build()
        )

        // Tasks.await blocks the calling thread until the task finishes, and runCatching turns any
        // thrown error into the retry path below.
        val result = runCatching { Tasks.await(task) }
        return if (result.exceptionOrNull() != null) {
            if (retryCount >= maxRetries) {
                RootDetectionResult.Failure(RootDetectionFailedCode.PLAY_INTEGRITY_ATTESTATION_FAILED)
            } else {
                // delay suspends rather than blocks, so four retries add 4 × 500 = 2000 ms of
                // waiting in total.
                delay(retryDelayMillis)
                runIntegrityChecksHelper(retryCount + 1, nonce, requestHash)
            }
        }  else {
            if (result.isSuccess) {
                val response = result.getOrThrow()
                val integrityVerdict = response.token()
                val request = PlayIntegrityDeviceValidityRequest(requestHash, integrityVerdict)
                val apiResponse = integrityApiService.validateDevice(request)
                // A non-2xx response or an empty body is treated as a failed call, whatever the
                // token said.
                if (apiResponse.isSuccessful && apiResponse.body() != null) {
                    // Only the exact status string "failed" gives an invalid-response failure; any
                    // other status, including null, falls through to success.
                    if (apiResponse.body()?.status == "failed") {
                        RootDetectionResult.Failure(RootDetectionFailedCode.PLAY_INTEGRITY_INVALID_RESPONSE)
                    } else {
                        // The first argument is true only when isValid is exactly false, so a null
                        // isValid is reported as not invalid.
                        RootDetectionResult.Success(
                            apiResponse.body()?.isValid == false,
                            RootDetectionRootedReasonCode.PLAY_INTEGRITY_API_SUCCESS
                        )
                    }
                } else {
                    RootDetectionResult.Failure(RootDetectionFailedCode.PLAY_INTEGRITY_CALL_FAILED)
                }
            } else {
                RootDetectionResult.Failure(RootDetectionFailedCode.PLAY_INTEGRITY_TOKEN_FETCH_FAILED)
            }
        }
    }
}
