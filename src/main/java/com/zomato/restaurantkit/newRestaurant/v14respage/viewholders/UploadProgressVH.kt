/*
 * Drives an upload progress row. bindState maps a Failure, Uploading or Success item onto the bar,
 * title, icon and action texts, and animateProgress moves the bar between values. Uploading resets
 * the bar and moves it to 80 over five seconds. Success finishes it to 100 and only then swaps the
 * title and icon. Failure drains it to 0 and shows retry and cancel. Each new animation cancels
 * the previous one, so states can arrive in any order without two animators writing to the bar at
 * once. Taps on the action texts go to an optional UploadProgressInteraction.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.TextViewUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResItemBase
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadProgressData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView

class UploadProgressVH(
    itemView: View,
    uploadProgressInteraction: UploadProgressInteraction?,
) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * It is nullable; with no listener, taps on retry, cancel and progress are ignored.
     */
    val interaction: UploadProgressInteraction? = uploadProgressInteraction

    val progressBar = itemView.findViewById<ZProgressBar>(R.id.reviewPhotoUploadProgressBar)
    /**
     * This is the one animator currently writing to the bar, and each animateProgress call
     * replaces it.
     */
    var progressAnimator: ObjectAnimator? = null

    val progressView = itemView.findViewById<ZTextView>(R.id.reviewPhotoUploadProgressView)
    val retryView = itemView.findViewById<ZTextView>(R.id.reviewPhotoUploadProgressRetry)
    val cancelView = itemView.findViewById<ZTextView>(R.id.reviewPhotoUploadProgressCancel)

    val titleView = itemView.findViewById<ZTextView>(R.id.reviewPhotoUploadProgressTitle)
    val iconView = itemView.findViewById<ZIconFontTextView>(R.id.reviewPhotoUploadProgressIcon)
    val actionContainer =
        itemView.findViewById<LinearLayout>(R.id.reviewPhotoUploadProgressActionContainer)

    val topSeparator = itemView.findViewById<ZSeparator>(R.id.reviewPhotoUploadProgressTopSeparator)
    val bottomSeparator =
        itemView.findViewById<ZSeparator>(R.id.reviewPhotoUploadProgressBottomSeparator)

    var uploadData: UploadProgressData? = null
    /**
     * It is set from each bound state's payload before any UI changes, and this class never reads
     * it.
     */
    var lastState: Any? = null

    init {
        val layout = itemView.findViewById<LinearLayout>(R.id.reviewPhotoUploadProgressLayout)

        // The three action texts get their listeners once, here; between states only their
        // visibility changes.
        progressView.setOnClickListener {
            interaction?.onActionContainerClicked()
        }

        retryView.setOnClickListener {
            interaction?.onRetryClicked()
        }

        cancelView.setOnClickListener {
            interaction?.onCancelClicked()
        }

        TextViewUtils.styleActionTextView(progressView)
        TextViewUtils.styleActionTextView(retryView)
        TextViewUtils.styleActionTextView(cancelView)
    }

    interface UploadProgressInteraction {
        fun onRetryClicked()
        fun onCancelClicked()
        fun onActionContainerClicked()
    }

    companion object {}

    /**
     * Cancelling first means a new state starts from the bar's current value instead of two
     * animators writing progress at once. For example, Success arriving at 40 runs 40→100. A
     * cancelled animator still gets onAnimationEnd, so the callback is skipped once the
     * animator has been cancelled.
     */
    private fun animateProgress(targetProgress: Int, duration: Long, callback: (() -> Unit)? = null) {
        progressAnimator?.cancel()
        // ObjectAnimator drives the bar through its progress property setter, starting from the
        // bar's value at the moment of this call.
        progressAnimator = ObjectAnimator.ofInt(
            progressBar,
            "progress",
            progressBar.progress,
            targetProgress
        ).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                    // No-op
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) callback?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // No-op
                }
            })
            start()
        }
    }

    fun bindState(state: ResItemBase) {
        lastState = state.payload

        when (state) {
            is ResItemBase.Failure -> {
                // The bar shrinks back to 0 within 100 ms while retry and cancel appear. A null
                // label falls back to the generic error string.
                animateProgress(0, 100)
                actionContainer.visibility = View.VISIBLE
                progressView.visibility = View.GONE
                retryView.visibility = View.VISIBLE
                cancelView.visibility = View.VISIBLE
                titleView.text = state.label ?: ResourceUtils.getString(R.string.something_went_wrong_generic)
                iconView.text = ResourceUtils.getString(R.string.icon_font_exclamation_circle)
                iconView.setTextColor(ResourceUtils.getColor(R.color.sushi_red_400))
            }

            is ResItemBase.Uploading -> {
                actionContainer.visibility = View.GONE
                iconView.text = ResourceUtils.getString(R.string.icon_font_check_circle_fill)
                iconView.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_300))
                titleView.text = state.label ?: ResourceUtils.getString(R.string.uploading)
                progressAnimator?.cancel()
                // The bar is reset before animateProgress reads its start value, so the climb
                // always begins at 0. 80 units over 5000 ms is 16 units per second, which leaves
                // the bar short of full until Success arrives.
                progressBar.progress = 0
                val targetProgress = 80
                val animationDuration = 5000L
                animateProgress(targetProgress, animationDuration)
            }

            is ResItemBase.Success -> {
                val targetProgress = 100
                val animationDuration = 500L
                // From a bar resting at 80, this covers 20 units in 500 ms. The title and icon
                // change only if the animation ends without being cancelled, and the action
                // container keeps whatever visibility it had.
                animateProgress(targetProgress, animationDuration) {
                    titleView.text = state.label
                    iconView.text = ResourceUtils.getString(R.string.icon_font_check_circle_fill)
                    iconView.setTextColor(ResourceUtils.getColor(R.color.sushi_green_600))
                }
            }
        }
    }

}
