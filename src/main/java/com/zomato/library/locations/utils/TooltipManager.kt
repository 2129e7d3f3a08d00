package com.zomato.library.locations.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipView
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Counters and the pending job live in this object, so the in-memory limits last only for the
 * process's lifetime, while the preference values persist.
 */
object TooltipManager {

    private var activeJob: Job? = null

    /**
     * Shared by every tooltip ID: after one item click on any ID'd tooltip, the global path is
     * closed for all IDs.
     */
    private var shownCount: Int = 0
    private val shownTooltipIds = mutableMapOf<String, Boolean>()
    private val sessionImpressionCounts = mutableMapOf<String, Int>()

    // Define the simple pulse animation logic
    private val animationProvider: (View, ToolTipConfigData?) -> Animator = { targetView, config ->
        // 1. Fade In (Appear)
        val fadeIn = AnimatorUtil.fadeIn(targetView, 300L)
        fadeIn.duration = 200L

        // 2. Subtle bounce, replayed a few times by AnimationRepeatListener
        val repeatCounter = Ref.IntRef()
        repeatCounter.element = 1

        val density = targetView.resources?.getDimension(R.dimen.sushi_spacing_micro) ?: 0f
        val bounceHeight = density * repeatCounter.element

        // Subtle bounce
        val translateYAnim = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, 0f, bounceHeight)
        translateYAnim.duration = 400L
        translateYAnim.interpolator = AccelerateDecelerateInterpolator()
        translateYAnim.addListener(AnimationRepeatListener(repeatCounter))

        val set = AnimatorSet()
        set.playTogether(fadeIn, translateYAnim)
        set
    }

    /**
     * Shows at most one pending tooltip at a time, after a delay, and only while the owner is
     * still resumed. A null lifecycleOwner launches nothing and clears activeJob.
     */
    fun showToolTip(
        activity: FragmentActivity,
        sourceTag: String?,
        anchorView: View?,
        tooltipData: ZTooltipDataContainer,
        interactionListener: TooltipView.TooltipInteractionListener,
        lifecycleOwner: LifecycleOwner?,
    ) {
        if (tooltipData.tooltipData == null) {
            return // Nothing to show
        }

        // --- Core Logic: Count check & Visibility Flag ---
        val toolTipPreferenceKey = tooltipData.config?.sessionCount ?: 2
        val impressionPerSessionNUmber  = tooltipData.config?.impressionPerSession?.toInt() ?: 1
        // A missing ID skips every limit below, and no counts are ever recorded for it.
        val tooltipId = tooltipData.id ?: ""

        // Check eligibility
        val isEligible =
            if (tooltipId.isEmpty()) {
                true // Show if ID is missing (always)
            } else {
                // Creation Condition:
                // Eligible if:
                // 1. It hasn't been shown this session, AND global count hasn't been reached.
                // OR
                // 2. impressionPerSession > 1 AND current session count for the ID is less than the limit.
                val eligibleForGlobalLimit = shownTooltipIds[tooltipId] != true && shownCount < 1
                // For example, with impressionPerSession 3 and 2 clicks counted it is still
                // eligible, and at 3 it is not. A value of 1 disables this path.
                val eligibleForSessionLimit = impressionPerSessionNUmber  > 1 && (sessionImpressionCounts[tooltipId] ?: 0) < impressionPerSessionNUmber

                val initialEligibility = eligibleForGlobalLimit || eligibleForSessionLimit

                val shouldShowPref = BasePreferencesManager.getBoolean(
                    "SHOULD_SHOW_TOOLTIP." + tooltipId,
                    true
                )
                val prevSessionCount = BasePreferencesManager.getInt("TOOLTIP_SESSION_COUNT." + tooltipId, 0)

                // All three must hold. With sessionCount 2 and a stored count of 2, the tooltip
                // stays hidden even if the in-memory checks pass.
                initialEligibility && shouldShowPref && prevSessionCount < toolTipPreferenceKey
            }

        // Returning here leaves any earlier pending tooltip job running.
        if (!isEligible) return

        // Cancel any existing job to prevent multiple tooltips overlapping
        activeJob?.takeIf { it.isActive }?.cancel()
        // --- END Core Logic ---

        // Use the lifecycle owner's coroutine scope
        activeJob = lifecycleOwner?.lifecycleScope?.launch(TooltipExceptionHandler(CoroutineExceptionHandler) + Dispatchers.IO) {
            // Non-blocking delay
            val delayTime = tooltipData.config?.delayInMillis ?: 100L
            // The delay runs off the main thread and defaults to 100 ms. The resumed check after
            // it keeps the popup off a paused or destroyed screen.
            delay(delayTime)

            // Safety check for lifecycle state after delay
            if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@launch

            // The popup must be built and shown on the main thread.
            withContext(Dispatchers.Main) {
                val builder = TooltipPopup.Builder(
                    WeakReference(activity),
                    tooltipData,
                    anchorView!!
                )

                // Set custom listener to handle display logic and removal
                builder.listener = object : TooltipView.TooltipInteractionListener {

                    override fun onItemClicked(popup: TooltipPopup) {
                        // 1. Update Global Count & Mark as shown this session
                        if (tooltipId.isNotEmpty()) {
                            // Limits are consumed only on item click, not when the tooltip is
                            // merely shown.
                            shownCount++
                            shownTooltipIds[tooltipId] = true // Mark for global check

                            // 2. Increment Session Impression Count
                            val currentSessionCount = sessionImpressionCounts[tooltipId] ?: 0
                            sessionImpressionCounts[tooltipId] = currentSessionCount + 1

                            // 3. Update Preference Count (TOOLTIP_SESSION_COUNT.)
                            val prefCountKey = "TOOLTIP_SESSION_COUNT." + tooltipId
                            val prevCount = BasePreferencesManager.getInt(prefCountKey, 0)
                            // Value comes before key in this call.
                            BasePreferencesManager.putInt(prevCount + 1, prefCountKey)
                        }

                        // 4. Delegate to original interaction listener
                        interactionListener.onItemClicked(popup)
                    }

                    override fun onActionClicked(actionItemData: ActionItemData?, trackingData: BaseTrackingData?) {
                        // Mark as "shown" to hide permanently on action click
                        if (tooltipData.id != null) {
                            // This permanently suppresses the ID, since shouldShowPref is read on
                            // every later call.
                            BasePreferencesManager.putBoolean("SHOULD_SHOW_TOOLTIP." + tooltipId, false)
                        }
                        interactionListener.onActionClicked(actionItemData, trackingData)
                    }

                    override fun onTooltipClicked() {
                        // Mark as "shown" to hide permanently on tooltip click
                        if (tooltipData.id != null) {
                            BasePreferencesManager.putBoolean("SHOULD_SHOW_TOOLTIP." + tooltipId, false)
                        }
                        interactionListener.onTooltipClicked()
                    }

                    // The caller's listener is never told about dismissals.
                    override fun onDismissed() {
                        // Dismissal is not forwarded
                    }
                }


                builder.outsideTouchable = tooltipData.config?.dismissOnOutsideTouch ?: true
                builder.tag = sourceTag

                val popupInstance = builder.build()

                // The animator is attached before show() and only when the content view exists.
                popupInstance.popupWindow?.contentView?.let {
                    popupInstance.animator = animationProvider(it, tooltipData.config)
                }
                popupInstance.show()
            }

        }
    }

}
