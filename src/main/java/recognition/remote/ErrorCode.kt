package recognition.remote

/**
 * How a remote recognition request failed.
 */
enum class ErrorCode {
    UNAUTHORIZED,
    MISSING_REQUIRED_PARAMETERS,
    PERMISSION_DENIED,
    SERVER_ERROR,
    INVALID_SIGNATURE,
    INVALID_SIGNATURE_DURATION,
    UNKNOWN
}
