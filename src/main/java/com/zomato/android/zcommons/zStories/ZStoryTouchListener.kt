package com.zomato.android.zcommons.zStories

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data

/**
 * Touch handler whose mode picks one of two behaviours. Mode 0 serves a ZStoryFragmentType3: on
 * finger lift it runs the bottom container's click action with the action-item resolver flow and
 * tracks a "tap". It consumes every event in this mode. Any other mode serves an EditText. On
 * finger lift it consumes a touch whose x falls over the start or the end compound drawable,
 * taking layout direction into account, so the field ignores taps on those icons. Other touches
 * are left for the field. The start drawable is held in drawableRight and the end drawable in
 * drawableLeft.
 */
internal class ZStoryTouchListener(
    private val mode: Int,
    private val target: Any,
    private val data: Any?
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (mode) {
            0 -> (target as ZStoryFragmentType3).apply {
                val storyData = data as ZStoryType3Data
                // Only the lift fires the action, so down and move events don't trigger it again.
                if (event?.action == MotionEvent.ACTION_UP) {
                    handleAction(
                        storyData.bottomContainer.clickAction,
                        FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                        null
                    )
                    RequestHeaders.provider?.let {
                        it.getTracker()
                        TrackingDispatcher.trackEvent(storyData.bottomContainer, "tap", null, null, null)
                    }
                }
            }.run { true }
            else -> {
                val editText = target as EditText
                // Index 2 is the end drawable; when no relative end is set, it falls back to the
                // absolute right drawable.
                var drawableLeft: Drawable? = editText.compoundDrawablesRelative[2]
                if (drawableLeft == null) drawableLeft = editText.compoundDrawables[2]
                // Index 0 is the start drawable; when no relative start is set, it falls back to
                // the absolute left drawable.
                var drawableRight: Drawable? = editText.compoundDrawablesRelative[0]
                if (drawableRight == null) drawableRight = editText.compoundDrawables[0]

                // Consumes a tap that lands on the start or end compound drawable
                if (event!!.action == MotionEvent.ACTION_UP) {
                    if (drawableRight != null) {
                        if (editText.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                            // Example: paddingLeft 16, drawable width 48; any view-local x up to
                            // 64 is consumed.
                            if (event.x <= editText.paddingLeft + drawableRight.bounds.width()) {
                                return true
                            }
                        } else {
                            // Right to left, the start sits at the right edge: with width 400 and
                            // a drawable 48 wide, any x of 352 or more is consumed.
                            if (event.x >= editText.width - drawableRight.bounds.width()) {
                                return true
                            }
                        }
                    }
                    return if (drawableLeft != null) {
                        if (editText.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                            // Left to right, the end is at the right edge: with width 400 and a
                            // drawable 48 wide, x of 352 or more is consumed.
                            event.x >= editText.width - drawableLeft.bounds.width()
                        } else {
                            // Right to left, the end sits at the left edge, after the left
                            // padding.
                            event.x <= editText.paddingLeft + drawableLeft.bounds.width()
                        }
                    } else {
                        // With no end drawable, a touch that missed the start drawable goes to the
                        // field.
                        false
                    }
                } else {
                    // Down and move events are not consumed, so the field still gets focus and
                    // cursor handling.
                    return false
                }
            }
        }
    }
}
