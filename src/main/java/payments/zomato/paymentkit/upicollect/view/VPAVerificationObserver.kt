/*
 * Shows the activity's snippet view and passes each non-null MultiImageTextSnippetData to setData;
 * a null value hides the view with GONE, so an absent snippet takes no layout space.
 */
package payments.zomato.paymentkit.upicollect.view

import android.view.View

import androidx.lifecycle.Observer

import payments.zomato.paymentkit.ui.multiimagetext.MultiImageTextSnippetData

class VPAVerificationObserver(
        private val activity: VPAVerificationActivity): Observer<MultiImageTextSnippetData?> {

    override fun onChanged(data: MultiImageTextSnippetData?) {
        if(data != null) {
            activity.snippetView?.visibility = View.VISIBLE
            activity.snippetView?.setData(data)
        } else {
            activity.snippetView?.visibility = View.GONE }
    }
}
