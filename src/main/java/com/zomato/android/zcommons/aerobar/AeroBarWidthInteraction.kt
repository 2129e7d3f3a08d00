/*
 * Implements the aero bar actions contract for a wrapper, where only swipe progress does any work:
 * it widens the wrapper's remove view to follow the drag once the drag passes the button width.
 * Every other member is a no-op or returns false or zero.
 */
package com.zomato.android.zcommons.aerobar

import kotlin.math.abs

class AeroBarWidthInteraction(val wrapper: V2AeroBarItemViewWrapper) : AeroBarActions {
    override fun onAeroBarAdded2(aeroData: AeroBarData) {
    }

    override fun isAeroBarVisible(currentData: AeroBarData?): Boolean {
        return false
    }

    override fun isAeroBarExpanded(currentData: AeroBarData): Boolean {
        return false
    }

    override fun getProgress(): Float = 0f

    /**
     * Returns false when the wrapper has no removeView. Otherwise the drag distance is compared in
     * absolute terms: with buttonWidth 80, a progress of -120 sets the view width to 120 and
     * returns true, while a progress of 50 returns false and leaves the width untouched.
     */
    override fun onSwipeProgress(progress: Float): Boolean {
        return wrapper.removeView?.let { data ->
            val hasReached = abs(progress) >= data.buttonWidth
            if(hasReached) {
                data.removeView.let{
                    val layoutParams = it.layoutParams
                    layoutParams.width = abs(progress).toInt()
                    it.layoutParams = layoutParams
                }
            }
            hasReached
        } == true
    }

    override fun isExpanded(): Boolean = false

    override fun removeAeroBar(data: AeroBarData) {
    }

    override fun updateAeroBar(data: AeroBarData?, type: String?) {
    }

    override fun isAnimating(): Boolean = false

    override fun canShowAeroBar(data: AeroBarData?): Boolean {
        return false
    }

    override fun onAeroBarRemoved(currentData: AeroBarData?) {
    }

    override fun isEnabled(): Boolean = false

    override fun getCardCount(): Int = 0

    override fun onAeroBarAdded(newData: AeroBarData?) {
    }
}
