package payments.zomato.paymentkit.cards.addcard

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** Shows the card network's image at the end of the add-card screen's number field. */
class CardImageRunnable(private val activity: ZomatoAddCardActivity, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        val drawable = BitmapDrawable(activity.resources, bitmap)
        activity.cardNumberField.editText?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}
