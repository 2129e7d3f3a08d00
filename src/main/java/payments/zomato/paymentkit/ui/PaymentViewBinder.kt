package payments.zomato.paymentkit.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader

/**
 * Binds the payments pages' plain texts and images: a view with nothing to show is hidden.
 */
object PaymentViewBinder {

    /** The text, in [color] (a hex colour such as "#1C1C1C") when one is given. */
    @JvmStatic
    fun bindText(view: TextView?, text: String?, color: String?) {
        AtomicViewUtils.setTextOrHide(view, text)
        if (!text.isNullOrEmpty() && !color.isNullOrEmpty()) view?.setTextColor(Color.parseColor(color))
    }

    @JvmStatic
    fun bindImage(view: ImageView?, url: String?) {
        view ?: return
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        ZImageLoader.loadImageSimple(view, url, null)
    }
}

/** [PaymentViewBinder.bindText] on this view. */
fun TextView.bindText(text: String?, color: String?) = PaymentViewBinder.bindText(this, text, color)
