/*
 * Shows the card tokenisation bottom sheet over a transparent activity and passes it the intent
 * extras; dismissing the sheet finishes this activity.
 */
package payments.zomato.paymentkit.tokenisation

import android.os.Bundle
import payments.zomato.paymentkit.base.BaseTransparentActivity

class CardTokenisationBottomSheetActivity : BaseTransparentActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var fragment = supportFragmentManager.findFragmentByTag("CardTokenisationFragment")
        // A sheet already restored under the tag is kept instead of showing a second one.
        if (fragment !is CardTokenisationBottomSheetFragment) {
            fragment = CardTokenisationBottomSheetFragment()
            fragment.setArguments(intent.extras)
            fragment.show(supportFragmentManager, "CardTokenisationFragment")
        }
    }
}
