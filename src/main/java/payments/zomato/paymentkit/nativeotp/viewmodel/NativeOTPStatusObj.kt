/*
 * Outcomes a failed OTP submit can report: server error text, numeric code, or UnknownStatus,
 * which defaults to code 4.
 */
package payments.zomato.paymentkit.nativeotp.viewmodel

sealed class NativeOTPStatusObj {
    class ErrorMessageStatus (val displayErrorMessage: String) : NativeOTPStatusObj()
    class ErrorCodeStatus (val code: Int) : NativeOTPStatusObj()
    class UnknownStatus(val code : Int = 4) : NativeOTPStatusObj()
}
