package payments.zomato.paymentkit.security.integrity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The payments server's check of a Play Integrity verdict for this device. */
interface IntegrityApiService {
    @POST("security/validate_device")
    suspend fun validateDevice(@Body request: PlayIntegrityDeviceValidityRequest): Response<PlayIntegrityDeviceValidityResponse>
}

/** The verdict token Play Integrity gave for the request's hash. */
class PlayIntegrityDeviceValidityRequest(
    @Expose @SerializedName("request_hash") val requestHash: String?,
    @Expose @SerializedName("integrity_token") val integrityToken: String?,
)

/** The server's reading of the verdict: failed, or whether the device is valid. */
class PlayIntegrityDeviceValidityResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("is_valid") val isValid: Boolean? = null,
)

/** The Google Cloud project the integrity tokens are asked for. */
class PlayIntegrityInitData(val cloudProjectId: Long)
