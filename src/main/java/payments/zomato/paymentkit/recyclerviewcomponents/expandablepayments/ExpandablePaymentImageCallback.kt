/*
 * Handles the result of an async bitmap load for an expandable payment row. Success shows the
 * row's icon with the bitmap, failure hides the icon, and the start of the load does nothing.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import android.graphics.Bitmap
import android.view.View
import com.zomato.zimageloader.ZImageLoader

class ExpandablePaymentImageCallback(val viewHolder: ExpandablePaymentViewHolder) : ZImageLoader.ImageLoadCallback {
    override fun onLoadStarted() {

    }

    override fun onSuccess(bitmap: Bitmap?) {
        viewHolder.iconView.visibility = View.VISIBLE
        viewHolder.iconView.setImageBitmap(bitmap)
    }

    override fun onError(e: Exception?, causes: MutableList<Any?>?) {
        viewHolder.iconView.visibility = View.GONE
    }

}
