package androidx.camera.camera2.internal

import android.view.View
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModelContract
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewItemVM
import com.zomato.ui.android.buttons.EnabledStateListener
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel

/**
 * The shrinker's merge of several screens' click listeners: [a] picks the caller's case and [b] is
 * the object it acts on. Kind 15 maps the touch points page's answer for its view model.
 */
class h_2(@JvmField val b: Any?, @JvmField val a: Int) : ClickCallback, EnabledStateListener,
    (Resource<TouchPointData>) -> Resource<TouchPointData> {

    /**
     * Kind 15: a loaded answer becomes the view model's page data (what its slider and terms link
     * read); the answer itself goes on to the page.
     */
    override fun invoke(resource: Resource<TouchPointData>): Resource<TouchPointData> {
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            (b as ADCBTouchPointsViewModel).touchPointPageData = resource.data
        }
        return resource
    }

    override fun onClick(view: View) {
        when (a) {
            // The generic listing's error overlay: its refresh asks for the page again.
            5 -> (b as GenericListingViewModelContract).retry()
            // A restaurant review's text: a tap opens the review, as a tap on its photos does.
            11 -> (b as ReviewItemVM).listener.get()?.onReviewClicked()
        }
    }

    override fun onEnabledChanged(isEnabled: Boolean) {
        // Kind 14, a user snippet's follow button: the snippet's view model only holds what the
        // snippet shows and has no follow action, so the toggle goes no further.
    }
}
