/*
 * Backs one review row. setItem stores the ReviewRvData, builds a UserSnippetData for the review's
 * user with fixed separator and margin settings, and then notifies the bindings. The
 * action-request, image-click and enabled-toggle callbacks each forward to the page interaction,
 * which is held weakly, so these callbacks do nothing once that interaction has been collected.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import androidx.camera.camera2.internal.h_2
import androidx.camera.camera2.internal.y2
import com.application.zomato.partner.dining.R
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.models.ReviewRvData as RestaurantReviewData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.ui.android.buttons.EnabledStateListener
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.zdatakit.interfaces.ReviewActionListener
import com.zomato.zdatakit.interfaces.ReviewInteraction
import com.zomato.zdatakit.interfaces.ReviewItemListener
import java.lang.ref.WeakReference

class ReviewItemVM(listener: RestaurantPageInteraction?) : ItemViewModel<Any?>(), ReviewItemListener,
    ReviewActionListener, EnabledStateListener, ReviewInteraction {

    /**
     * A WeakReference keeps this view model from holding the page interaction alive. Every use
     * goes through get() and is skipped when get() returns null.
     */
    @JvmField val listener = WeakReference(listener)
    @JvmField var userSnippet: UserSnippetData ? = null
    @JvmField var review : RestaurantReviewData? = null
    @JvmField val clickListener = h_2(this,11)
    @JvmField val dataListener = y2(this,0)
    override fun onActionRequested(index: Int) {
        listener.get()?.onAction()
    }

    /**
     * Hiding the row triggers no callback.
     */
    override fun onHidden() {
    }

    override fun onImageClicked(view: RoundedImageView, index: Int) {
        listener.get()?.onReviewClicked()
    }

    override fun setItem(item: Any?) {
        review = item as RestaurantReviewData?
        userSnippet = UserSnippetData(review?.getReview()?.user).apply {
            bottomSeparatorStartMargin = ResourceUtils.getDimensionPixelSize(R.dimen.review_start_margin_big)
            isShowBottomSeparator = false
            bottomSeparatorType = 0
            textContainerBottomMargin = 0
        }
        notifyChange()
    }

    override fun onEnabledChanged(enabled: Boolean) {
        listener.get()?.onReviewToggled()
    }

}
