/*
 * Builds tooltip popups anchored to a view and shows them, after checking each tooltip's id
 * against in-memory state and stored preferences. showTooltip decides whether the tooltip may
 * show. It wraps the caller's listener so that an item click marks the id as shown and raises its
 * stored count, and an action click turns the id off for good. It then attaches the caller's
 * animator to the popup content and shows the popup. The counters live in this singleton object,
 * so they last for the whole process and every caller shares them.
 */
package com.zomato.dining.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.search.view.SearchTooltipHost
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipGenericData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object TooltipHelper {

    /**
     * Counts item clicks on tooltips that have an id. Once it is above 0, no other tooltip with an
     * id can show in this process.
     */
    private var tooltipShownCount: Int = 0
    /**
     * Holds the ids whose tooltip got an item click in this process. Only true is ever stored.
     */
    private val shownTooltipIds: MutableMap<String, Boolean> = mutableMapOf()

    fun createBounceAnimation(view: View?): AnimatorSet? {
        return view?.let { parentView ->
            val repetitionCount = Ref.IntRef().apply { element = 1 }

            val fadeAnimation: Animator = AnimatorUtil.fadeIn(parentView, 300L).apply {
                duration = 200L
            }

            val bounceDistance: Float = parentView.resources?.let { it.getDimension(R.dimen.sushi_spacing_micro) * 1 } ?: 0f
            val bounceAnimation = ObjectAnimator.ofFloat(parentView, View.TRANSLATION_Y, 0f, bounceDistance).apply {
                duration = 400L
                interpolator = AccelerateDecelerateInterpolator()
                // Each restart begins again from 0, so the view jumps back up and slides down
                // again rather than swinging back and forth.
                addListener(AnimationRepeatLimiter(repetitionCount))
            }

            AnimatorSet().apply {
                playTogether(fadeAnimation, bounceAnimation)
            }
        }
    }

    fun showTooltip(
        activity: FragmentActivity?,
        tag: String?,
        anchorView: View?,
        dataContainer: ZTooltipDataContainer,
        listener: TooltipView.TooltipInteractionListener?,
        animationProvider: (View, ToolTipConfigData?) -> Animator?,
    ) {
        val tooltipData: ZTooltipGenericData = dataContainer.tooltipData ?: return

        var shouldShowTooltip = false

        // Tooltips without an id are always shown; others are limited per session and by stored preferences.
        tooltipData.let {
            val config = dataContainer.config
            // With no configured session count, an id may collect 2 stored item clicks before it
            // stops showing.
            val maxSessionCount = config?.sessionCount ?: 2
            val id = dataContainer.id.orEmpty()

            if (id.isEmpty()) {
                shouldShowTooltip = true
            } else {
                val isTooltipAlreadyShown = shownTooltipIds[id] ?: false

                if (!isTooltipAlreadyShown) {
                    val shouldShow = BasePreferencesManager.getBoolean("SHOULD_SHOW_TOOLTIP.$id", true)
                    val currentSessionCount = BasePreferencesManager.getInt("TOOLTIP_SESSION_COUNT.$id", 0)
                    // Example: with the default limit of 2 and a stored count of 1, the tooltip
                    // shows only if no action click turned it off and no tooltip with an id was
                    // clicked in this process. Once the count reaches 2 it never shows again.
                    shouldShowTooltip = shouldShow && currentSessionCount < maxSessionCount && tooltipShownCount < 1
                }
            }
        }

        if (!shouldShowTooltip) return

        // A finishing or destroyed activity cannot host the popup, so nothing is built.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return

        val weakActivity = WeakReference(activity)

        // anchorView is force-unwrapped here, so callers must pass a non-null anchor once the
        // checks above pass.
        val builder = TooltipPopup.Builder(weakActivity, dataContainer, anchorView!!).apply {
            outsideTouchable = dataContainer.config?.dismissOnOutsideTouch ?: true

            this.tag = tag

            this.listener = object : TooltipView.TooltipInteractionListener {
                override fun onDismissed() {
                    listener?.onDismissed()
                }

                // Only item clicks count toward the per-id limit, for example taking the stored
                // count from 1 to 2.
                override fun onItemClicked(popup: TooltipPopup) {
                    dataContainer.id?.let { id ->
                        if (id.isNotEmpty()) {
                            tooltipShownCount++
                            shownTooltipIds[id] = true

                            val count = BasePreferencesManager.getInt("TOOLTIP_SESSION_COUNT.$id", 0) + 1
                            BasePreferencesManager.putInt(count, "TOOLTIP_SESSION_COUNT.$id")
                        }
                    }
                    listener?.onItemClicked(popup)
                }

                override fun onTooltipClicked() {
                    listener?.onTooltipClicked()
                }

                // Storing false makes the shouldShow check fail on every later call, whatever the
                // session count.
                override fun onActionClicked(data: ActionItemData?, trackingData: BaseTrackingData?) {
                    dataContainer.id?.let { id ->
                        BasePreferencesManager.putBoolean("SHOULD_SHOW_TOOLTIP.$id", false)
                    }
                    listener?.onActionClicked(data, trackingData)
                }
            }
        }

        val tooltipPopup = builder.build()

        val contentView = tooltipPopup.popupWindow?.contentView

        // Without a content view the popup is shown and animationProvider is never called.
        if (contentView != null) {
            val animator = animationProvider(contentView, dataContainer.config)
            tooltipPopup.animator = animator
        }

        tooltipPopup.show()
    }

    /**
     * Passes createBounceAnimation as the provider and ignores the config argument.
     */
    fun showTooltipWithDefaultAnimation(
        activity: FragmentActivity?,
        tag: String?,
        anchorView: View?,
        dataContainer: ZTooltipDataContainer,
        listener: SearchTooltipHost.TooltipListener?,
    ) {
        showTooltip(
            activity,
            tag,
            anchorView,
            dataContainer,
            listener,
            { view, _ -> createBounceAnimation(view) }
        )
    }
}
