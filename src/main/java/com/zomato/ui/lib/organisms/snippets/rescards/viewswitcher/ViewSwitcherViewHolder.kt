/*
 * A RecyclerView view holder that delegates every switcher operation to an inner
 * SwitcherContainer. By default, that container is a CircularViewSwitcherViewImpl over the
 * circular_views_switcher layout, which reports positions to viewHolderHelper. Window attach and
 * detach events go to the inner container's renderer. Card data reaches the inner container only
 * when it also implements BottomContainerBinder.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardsData

/**
 * The default inner container has no separator and a duration of 3300. As a constructor default,
 * it can read rootView and viewHolderHelper, which are declared before it.
 */
class ViewSwitcherViewHolder(
    private val rootView: View,
    val viewHolderHelper: com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SwitcherPositionListener?,
    private val interImpl : SwitcherContainer<ResBottomContainer> =
        CircularViewSwitcherViewImpl(
            circularViewLayout = rootView.findViewById(R.id.circular_views_switcher),
            separatorView = null,
            animDuration = com.zomato.ui.atomiclib.data.AnimDurationData(3300),
            switcherPositionListener = viewHolderHelper
        )
) : SwitcherContainer<ResBottomContainer>,
    RecyclerView.ViewHolder(rootView), BottomContainerBinder<BottomImageSubtitleRendererData>,
    com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer {


    /**
     * If interImpl does not implement BottomContainerBinder, the data is silently ignored.
     */
    override fun bindData(data: ResCardsData?) {
        (interImpl as? BottomContainerBinder<*>)?.bindData(data)
    }

    override fun setPositionCallback(callback: SwitcherPositionAdapter) {
        interImpl.setPositionCallback(callback)
    }

    /** Told when the switcher moves to another item. */
    fun setItemChangeListener(listener: ViewSwitcherItemChangeListener) = setPositionCallback(listener)

    override fun setProgress(f: Float) {
        interImpl.setProgress(f)
    }

    override fun setAnimContainer(container: ViewSwitcherAnimContainer<ResBottomContainer>) {
        interImpl.setAnimContainer(container)
    }

    override fun getRenderer(): com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer {
        return interImpl.getRenderer()
    }

    override fun getAnimator(): com.zomato.ui.lib.molecules.AnimationPauser {
        return interImpl.getAnimator()
    }

    override fun setTrackingListener(trackingData: UiTrackingData) {
        interImpl.setTrackingListener(trackingData)
    }

    /**
     * RecyclerView attach events are passed to the inner renderer. For
     * CircularSwitcherContainerImpl, that renderer is its anim handler.
     */
    override fun onAttachToWindow() {
        interImpl.getRenderer().onAttachToWindow()
    }

    /**
     * The counterpart of onAttachToWindow, and it is forwarded to the same inner renderer.
     */
    override fun onDetachFromWindow() {
        interImpl.getRenderer().onDetachFromWindow()
    }

    override fun bindView(
        view: View?,
        data: ResBottomContainer?,
        viewSwitcher: ViewGroup
    ) {
        interImpl.bindView(view, data, viewSwitcher)
    }

    override fun setCurrentPosition(position: Int) {
        interImpl.setCurrentPosition(position)
    }

    override fun applyBackground(viewSwitcher: ViewSwitcher, data: ResBottomContainer) {
        interImpl.applyBackground(viewSwitcher, data)
    }
}
