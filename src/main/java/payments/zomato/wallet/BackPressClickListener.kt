/*
 * Click listener that treats any tap on its view as a back press on the given activity.
 */
package payments.zomato.wallet

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Delegates clicks to activity.onBackPressed().
 */
class BackPressClickListener(private val activity: FragmentActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
