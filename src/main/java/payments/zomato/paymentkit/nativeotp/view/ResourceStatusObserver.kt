/*
 * Follows a network Resource alongside an optional confirm dialog. LOADING shows the dialog's
 * loader. SUCCESS and ERROR alike hide the loader, dismiss the dialog and close the activity with
 * result code 100.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.network.Resource
import payments.zomato.paymentkit.ui.dialogs.ConfirmDialog

class ResourceStatusObserver(private val dialog: ConfirmDialog?,
                             private val activity: NativeOTPActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Any value that is not a Resource throws here.
        val resource = value as Resource<*>
        when (resource.status) {
            // Both outcomes give result code 100, so the caller cannot tell them apart by that
            // code.
            Resource.Status.SUCCESS, Resource.Status.ERROR -> {
                dialog?.let { it.binding.loader.visibility = View.GONE }
                dialog?.dismiss()
                activity.setResult(100)
                activity.finish()
            }

            Resource.Status.LOADING -> {
                dialog?.let { it.binding.loader.visibility = View.VISIBLE }
            }
            else -> { }
        }
    }
}
