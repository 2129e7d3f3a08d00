/*
 * Intent callback that has the retry fragment's view model add fallback consent to an intent.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.content.Intent

class RetryV2IntentForwarder(
    private val fragment: RetryV2BottomSheetFragment
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.viewModel?.addFallbackConsentToIntent(intent)
    }
}
