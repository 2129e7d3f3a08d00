/*
 * Builds the init model for a bank-transfer verification screen from BankTransferDetails, carrying
 * the virtual account name and number with their headers, the transfer amount and instruction
 * text, the bank image and the expiry text. The screen is always marked to expire, and the
 * presenter uses accountExpiryTime as the length of its countdown.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.paymentkit.paymentmethods.model.data.BankTransferDetails

class BankVerificationIM(val accName: String,
                         val accNumber: String,
                         val bankImageUrl: String,
                         val transferAmountText: String,
                         val accountExpiryTime: Int,
                         val transferInstructionUrl: String,
                         val transferInstructionText: String,
                         val accNameTitle: String,
                         val accNumberTitle: String,
                         val accountExpiryText: String,
                         landingPageUrl: String,
                         trackId: String,
                         verificationMessage: String) : InitModel(trackId, verificationMessage, true, landingPageUrl) {
    companion object {
        const val REQUEST_CODE = 8667

        /**
         * Static entry point for Java callers; it only delegates to create.
         */
        @JvmStatic
        fun get(trackID: String,
                message: String,
                imageUrl: String,
                details: BankTransferDetails,
                landingPageUrl: String): BankVerificationIM {
            return create(trackID, message, imageUrl, details, landingPageUrl)
        }

        fun create(trackID: String,
                   message: String,
                   imageUrl: String,
                   details: BankTransferDetails,
                   landingPageUrl: String): BankVerificationIM {
            // Each missing detail becomes an empty string and a missing timeRemaining becomes 0,
            // so a bank screen without an expiry time counts down from 0 and the presenter marks
            // it failed as soon as it is constructed.
            return BankVerificationIM(
                    accName = details.virtualAccountDetails?.accountName ?: "",
                    accNumber = details.virtualAccountDetails?.accountNumber ?: "",
                    bankImageUrl = imageUrl,
                    transferAmountText = details.amountText ?: "",
                    accountExpiryTime = details.timeRemaining ?: 0,
                    transferInstructionUrl = details.instructionUrl ?: "",
                    transferInstructionText = details.instructionText ?: "",
                    accNameTitle = details.virtualAccountDetails?.accountNameHeader ?: "",
                    accNumberTitle = details.virtualAccountDetails?.accountNumberHeader ?: "",
                    accountExpiryText = details.virtualAccountDetails?.accountExpiryText ?: "",
                    landingPageUrl = landingPageUrl,
                    trackId = trackID,
                    verificationMessage = message
            )
        }
    }
}
