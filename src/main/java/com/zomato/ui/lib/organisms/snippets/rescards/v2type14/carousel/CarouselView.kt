package com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.V2ResCardBaseView
import java.lang.ref.WeakReference

/**
 * A type 14 restaurant card whose media is a carousel: the gallery pages through the card's media
 * (on its own while the card is fully visible), and a tap on a page stops that and reaches the
 * card's interaction like a tap on the card.
 */
class CarouselView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: CarouselInteraction? = null
) : V2ResCardBaseView(ctx, attrs, defStyleAttr), DataBindable<ZV2ResCardCarouselData14>, ViewRenderer {

    /** Taps on a type 14 carousel card. */
    interface CarouselInteraction : V2ResCardBaseView.Interaction

    override var interaction: V2ResCardBaseView.Interaction? = interaction

    override fun getLayoutId(): Int = R.layout.v2_res_carousel_layout_type_14

    var galleryView: CarouselGalleryView? = null
        private set

    private var isVisibleState = false

    override fun onBindView(view: View?) {
        super.onBindView(view)
        galleryView = view?.findViewById(R.id.media)
        galleryView?.setInteraction(WeakReference(CarouselGalleryListener(this)))
    }

    /** The page the gallery shows. */
    fun currentIndex(): Int = galleryView?.viewPager?.currentItem ?: 0

    /** After a tap the card stops paging by itself and acts as pressed. */
    fun setInteractive(interactive: Boolean) {
        isClickable = interactive
        if (interactive) currentData?.let { interaction?.onRestaurantClick(it, it.clickAction, it.secondaryClickAction) }
    }

    /** Pages by itself only while fully visible (and while the data allows scrolling). */
    fun setVisibleState(visible: Boolean) {
        isVisibleState = visible
        if (visible && currentData?.enableScrolling != false) galleryView?.setUpAutoScroll() else galleryView?.killTimer()
    }

    override fun setData(data: ZV2ResCardCarouselData14?) {
        data ?: return
        setBaseData(data)
        if (data.enableScrolling == null) data.enableScrolling = true
        galleryView?.visibility = if (data.carouselData != null) View.VISIBLE else View.GONE
        galleryView?.setData(data.carouselData)
    }

    override fun onAttachToWindow() {
        if (isVisibleState) galleryView?.setUpAutoScroll()
    }

    override fun onDetachFromWindow() {
        galleryView?.killTimer()
    }
}
