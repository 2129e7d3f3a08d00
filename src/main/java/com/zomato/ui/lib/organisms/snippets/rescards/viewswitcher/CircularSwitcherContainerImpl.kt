/*
 * Wraps a CircularViewSwitcherViewImpl built over a linear layout and a separator, and passes
 * position callbacks, progress, tracking, view binding and current position straight through to
 * it. bindData turns card data into a horizontal ViewSwitcherAnimContainer of the usable bottom
 * items. It writes that container back onto the data when the data implements AnimDataHolder, so
 * the pauser set carries over to later binds. It then binds the container to the inner switcher's
 * anim handler. A null card hides the switcher instead.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ViewSwitcher
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardsData
import com.zomato.ui.lib.organisms.snippets.rescards.ShouldDisableAnimData

class CircularSwitcherContainerImpl (private val switcherLayout: LinearLayout?,
                                     private val separatorView: View?,
                                     animDuration: com.zomato.ui.atomiclib.data.AnimDurationData
)  : ViewSwitcherHelper<ResBottomContainer, ResCardsData>, SwitcherContainer<ResBottomContainer>
{
    /**
     * Created with no position listener, so position changes only leave this wrapper through
     * setPositionCallback.
     */
    private val switcherImpl: CircularViewSwitcherViewImpl = CircularViewSwitcherViewImpl(
        circularViewLayout = switcherLayout,
        separatorView = separatorView,
        animDuration = animDuration,
        switcherPositionListener = null
    )

    /**
     * Looks up the switcher and separator by fixed ids and uses a 3300 duration. Either lookup may
     * return null, and every use of these views below is null-safe.
     */
    constructor(view: View) : this(
        switcherLayout = view.findViewById<LinearLayout>(R.id.circular_views_switcher),
        separatorView = view.findViewById(R.id.separator1),
        animDuration = com.zomato.ui.atomiclib.data.AnimDurationData(3300)
    )

    override fun setPositionCallback(callback: SwitcherPositionAdapter) {
        switcherImpl.setPositionCallback(callback)
    }

    override fun setProgress(progress: Float) {
        switcherImpl.setProgress(progress)
    }

    override fun setAnimContainer(container: ViewSwitcherAnimContainer<ResBottomContainer>) {
        switcherImpl.getAnimHandler().bind(container)
    }

    /**
     * The same anim handler object is returned both as the renderer here and as the animation
     * pauser below.
     */
    override fun getRenderer(): com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer {
        return switcherImpl.getAnimHandler()
    }

    override fun getAnimator(): com.zomato.ui.lib.molecules.AnimationPauser {
        return switcherImpl.getAnimHandler()
    }

    override fun setTrackingListener(trackingData: UiTrackingData) {
        switcherImpl.setTrackingListener(trackingData)
    }

    override fun bindView(
        view: View?,
        data: ResBottomContainer?,
        viewSwitcher: ViewGroup
    ) {
        switcherImpl.bindView(view, data, viewSwitcher)
    }

    override fun bindData(data: ResCardsData?) {
        data?.apply {

            // Keeps only non-null items that have an image or a title. For example, [A with image,
            // null, B with neither] becomes [A].
            val items = bottomImageSubtitle?.filterNotNull()
                ?.filter { !(it.imageData == null && it.titleData == null) }
                ?.toList()

            // Only data that implements AnimDataHolder can carry the container across binds. For
            // other data, the pauser set is always the default below.
            val itemsHolder =  data as? AnimDataHolder

            val oldAnimData = itemsHolder?.baseAnimData


            val animContainer = ViewSwitcherAnimContainer(
                stackItems = items ?: emptyList(),
                isVertical = false,
                animationPausers =
                oldAnimData?.animationPauserSet ?: setOf("animation_pauser_completely_visible"),
                shouldAutoAnimate = !((data as? ShouldDisableAnimData)?.shouldDisableBottomResAnim ?: false) &&
                    (items?.size ?: 0) > 1
            )

            // Stored before binding, so the next bindData on this same data finds these pausers as
            // oldAnimData.
            itemsHolder?.baseAnimData = animContainer

            setAnimContainer(animContainer)
        } ?: run {
            separatorView?.visibility = View.INVISIBLE
            switcherLayout?.visibility = View.GONE
        }

    }

    override fun setCurrentPosition(position: Int) {
        switcherImpl.setCurrentPosition(position)

    }

    override fun applyBackground(viewSwitcher: ViewSwitcher, data: ResBottomContainer) {
    }

}
