/*
 * Read-only screen data for bank-transfer verification, the expiry timing with its observable
 * countdown, and a dismiss hook.
 */
package payments.zomato.paymentkit.verification.data

import androidx.lifecycle.MutableLiveData

interface VerificationScreenState {
    val accName2: String
    val accNumber2: String
    val bankImageUrl2: String
    val transferAmountText2: String
    val accountExpiryText2: String
    val transferInstructionText: String
    val accNameTitle: String
    val accNumberTitle: String
    val expiryTime: Int
    val remainingSeconds: Int
    fun onDismiss()

    val remainingTimeLive : MutableLiveData<Int>
}
