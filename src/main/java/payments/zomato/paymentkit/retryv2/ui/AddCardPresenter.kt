package payments.zomato.paymentkit.retryv2.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Takes every touch on the retry sheet's refresh overlay, so nothing under it is tapped while it refreshes. */
class AddCardPresenter : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
