/*
 * Contract exposing an aero bar's state (enabled, expanded, animating, progress, card count) and
 * receiving add, remove and swipe events.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarStateProvider {
  fun isEnabled(): Boolean
  fun isExpanded(): Boolean
  fun isAnimating(): Boolean
  fun getProgress(): Float
  fun getCardCount(): Int

  fun onAeroBarAdded(data: AeroBarData?)
  fun onAeroBarRemoved(data: AeroBarData?)

  fun onSwipeProgress(progress: Float): Boolean
}
