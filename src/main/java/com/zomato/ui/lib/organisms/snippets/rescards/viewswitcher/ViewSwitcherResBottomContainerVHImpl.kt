/*
 * Drives a two-view ViewSwitcher that slides bottom-container items in from the bottom and out at
 * the top. A lazily built ViewSwitcherAnimHandler holds the switcher, the two views and this
 * helper. bindData builds the item list and binds it to that handler. bindView fills one view with
 * one item, and applyBackground colours the switcher. The last applied colour is remembered, so a
 * change of colour fades over 500 instead of jumping. The position callback, progress, tracking
 * and current position calls do nothing here.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SwitchAnimData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.molecules.AnimHandler
import com.zomato.ui.lib.molecules.ViewSwitcherAnimHandler
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardsData
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.ProgressAnimationListener

class ViewSwitcherResBottomContainerVHImpl  (
    private val viewSwitcher: ViewSwitcher?,
    private val views: Pair<View, View>,
    private val switchAnimData: SwitchAnimData
) :
    ViewSwitcherHelper<ResBottomContainer, ResCardsData> {


    /**
     * Built on first use, so creating this helper does not create the handler. Every getter below
     * returns this same instance.
     */
    private val animHandlerLazy by lazy {
        ViewSwitcherAnimHandler<ResBottomContainer>(
            switchAnimData,
            viewSwitcher,
            views,
            this
        )
    }

    /**
     * The resolved colour last applied to the switcher. It stays null until the first successful
     * applyBackground, which is why the first colour is set directly without a fade.
     */
    private var currentBackgroundColor: Int? = null

    /**
     * Both slide animations run 500 with an overshoot interpolator, and items switch every 3300.
     * Views that are not found by id are passed on as looked up.
     */
    constructor(view: View) : this(
        viewSwitcher = view.findViewById<ViewSwitcher>(R.id.view_switcher),
        views = Pair(
            view.findViewById(R.id.first_view),
            view.findViewById<View>(R.id.second_view)
        ),
        switchAnimData = SwitchAnimData(
            switchInAnimData = com.zomato.ui.atomiclib.data.AnimationComponent(
                animRes = R.anim.slide_in_bottom,
                time = 500,
                interpolator = OvershootInterpolator()
            ),
            switchOutAnimData = com.zomato.ui.atomiclib.data.AnimationComponent(
                animRes = R.anim.slide_out_top,
                time = 500,
                interpolator = OvershootInterpolator()
            ),
            intervalTime = 3300
        )
    )

    override fun setPositionCallback(callback: SwitcherPositionAdapter) {

    }

    override fun setProgress(progress: Float) {

    }

    /**
     * Exposes the lazy handler under its AnimHandler type. setAnimContainer, getRenderer and
     * getAnimator all go through it.
     */
    fun getAnimHandler(): AnimHandler<ResBottomContainer> = animHandlerLazy

    override fun setAnimContainer(container: ViewSwitcherAnimContainer<ResBottomContainer>) {
        getAnimHandler().bind(container)
    }

    override fun getRenderer(): com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer {
        return getAnimHandler()
    }

    override fun getAnimator(): com.zomato.ui.lib.molecules.AnimationPauser {
        return getAnimHandler()
    }

    override fun setTrackingListener(trackingData: UiTrackingData) {

    }

    override fun bindView(
        view: View?,
        data: ResBottomContainer?,
        viewSwitcher: ViewGroup
    ) {
        // Without both the data and the view, the view and the switcher are hidden
        data?.takeIf { view != null }?.apply {
            view?.apply {
                this.visibility = View.VISIBLE
                viewSwitcher.visibility = View.VISIBLE
                val title = this.findViewById<ZTextView>(R.id.bottom_container_title)
                val image = this.findViewById<ZRoundedImageView>(R.id.bottom_container_image)
                val icon = this.findViewById<ZIconFontTextView>(R.id.bottom_container_icon)
                title?.let {
                    // Uses size 12 text. A title without a colour gets teal 500 written onto the
                    // item's own titleData, so that default stays on the data for later binds.
                    AtomicViewUtils.applyTextDataHidden(
                        it,
                        ZTextData.create(
                            12,
                            titleData?.apply { color = color ?: ColorData("teal", "500") }
                        )
                    )
                }
                image?.apply {
                    // The width scales the fixed height by the image aspect ratio. For example, a
                    // height of 40px with ratio 1.5 gives a width of 60px, and a missing ratio
                    // gives a square.
                    val height = AtomicViewUtils.getPixelOffset(R.dimen.v2_res_card_left_image_height, context)
                    val ratio = imageData?.aspectRatio ?: 1f
                    layoutParams = LinearLayout.LayoutParams(
                        (height * ratio).toInt(),
                        AtomicViewUtils.getPixelOffset(R.dimen.v2_res_card_left_image_height, context)
                    )
                }
                // The icon is set for every item, whether or not it has an image.
                AtomicViewUtils.setIconData(icon, iconData)

                // With no URL, the image is hidden and its margins are reset to defaults, so the
                // end margin set for an earlier item on this reused view does not remain. With a
                // URL, the image gets the macro end spacing, is shown and is loaded.
                if (imageData?.url.isNullOrEmpty()) {
                    image?.let {
                        AtomicViewUtils.applyLayoutMargins(
                            it,
                            LayoutConfigData()
                        )
                    }
                    image?.visibility = View.GONE
                } else {
                    AtomicViewUtils.applyLayoutMargins(
                        image,
                        LayoutConfigData(
                            marginEnd = R.dimen.sushi_spacing_macro
                        )
                    )
                    image?.visibility = View.VISIBLE
                    image?.let { AtomicViewUtils.loadImageWithListener(it, imageData) }
                }
            }
        } ?: run {
            // Runs when either the item or the view is null. It hides both the view and the whole
            // switcher.
            view?.visibility = View.GONE
            viewSwitcher.visibility = View.GONE
        }
    }

    override fun bindData(data: ResCardsData?) {
        data?.apply {
            // Applies the same filter as the circular variant: non-null items that have an image
            // or a title.
            val items = bottomImageSubtitle?.filterNotNull()
                ?.filter { !(it.imageData == null && it.titleData == null) }
                ?.toList()

            val itemsHolder =  data as? AnimDataHolder

            val oldAnimData = itemsHolder?.baseAnimData

            // No shouldAutoAnimate is passed, so auto-play keeps the container's default and is
            // not tied to the item count here.
            val animContainer = ViewSwitcherAnimContainer(
                stackItems = items ?: emptyList(),
                isVertical = false,
                animationPausers =
                oldAnimData?.animationPauserSet ?: setOf("animation_pauser_completely_visible")
            )

            // Written back so the pauser set survives the next bindData on the same data.
            itemsHolder?.baseAnimData = animContainer

            getAnimHandler().bind(animContainer)
        }
    }

    override fun setCurrentPosition(position: Int) {

    }

    override fun applyBackground(viewSwitcher: ViewSwitcher, data: ResBottomContainer) {
        // Items without a background colour fall back to teal 100.
        val colorData = data.bgColor ?: ColorData("teal", "100")
        // If the colour cannot be resolved, nothing is applied and currentBackgroundColor keeps
        // its old value.
        AtomicViewUtils.resolveColorWithAlpha(viewSwitcher.context, colorData)?.let {
            val colorSet = it
            // Fades only when a previous colour exists and differs from the new one. If the
            // previous colour is red and the new one blue, it fades. If there is no previous
            // colour, or the new one is the same, the colour is set directly.
            if (currentBackgroundColor?.let { it != colorSet } != false && currentBackgroundColor != null) {
                val colorAnim = ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    currentBackgroundColor,
                    colorSet
                )
                // Each frame of the colour animation is handed to a ProgressAnimationListener
                // bound to the switcher.
                colorAnim.addUpdateListener(ProgressAnimationListener(viewSwitcher, 1))
                colorAnim.duration = 500
                colorAnim.start()
            } else
                viewSwitcher.setBackgroundColor(colorSet)
            // Recorded as soon as the fade starts, so a quick next call compares against this
            // target rather than a colour partway through the fade.
            currentBackgroundColor = colorSet
        }
    }
}
