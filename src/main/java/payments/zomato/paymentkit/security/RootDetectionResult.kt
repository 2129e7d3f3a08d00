package payments.zomato.paymentkit.security

/** What a check of the device's integrity found: whether it is rooted and why, or why it could not tell. */
sealed class RootDetectionResult {
    data class Success(val isRooted: Boolean, val reason: RootDetectionRootedReasonCode) : RootDetectionResult()
    data class Failure(val code: RootDetectionFailedCode) : RootDetectionResult()
}

/** Why the device's integrity could not be checked. */
enum class RootDetectionFailedCode {
    PLAY_INTEGRITY_ATTESTATION_FAILED,
    PLAY_INTEGRITY_INVALID_RESPONSE,
    PLAY_INTEGRITY_CALL_FAILED,
    PLAY_INTEGRITY_TOKEN_FETCH_FAILED,
}

/** What the rooted verdict rests on. */
enum class RootDetectionRootedReasonCode {
    PLAY_INTEGRITY_API_SUCCESS,
}
