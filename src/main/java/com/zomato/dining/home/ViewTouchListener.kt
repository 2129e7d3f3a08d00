/*
 * Handles touches in one of two ways, chosen by mode. With mode 0, target is used as a
 * RecyclerView: a touch swaps any other item animator for a DefaultItemAnimator and clears the
 * recycler's touch listener, without consuming the event. With any other mode, target is used as
 * an InputFieldView: a finger lift over its start or end compound drawable goes to iconListener
 * and is consumed.
 */
package com.zomato.dining.home

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.zomato.sushilib.molecules.inputfields.InputFieldView

class ViewTouchListener(
    val target: ViewGroup,
    val mode: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                val recyclerView = target as RecyclerView
                val animator = recyclerView.itemAnimator
                when {
                    // A recycler that already has a DefaultItemAnimator is left unchanged.
                    animator !is DefaultItemAnimator -> {
                        animator?.endAnimations()
                        recyclerView.itemAnimator = DefaultItemAnimator()
                        recyclerView.setOnTouchListener(null)
                    }
                }
                return false
            }
            else -> {
                val inputFieldView = target as InputFieldView
                // Any direction other than LTR counts as RTL, which swaps the screen sides of the
                // start and end drawables.
                val isRTL = inputFieldView.layoutDirection != View.LAYOUT_DIRECTION_LTR
                // Index 0 is the start or left drawable and index 2 the end or right one; the
                // relative slot is tried first.
                val startDrawable = inputFieldView.editText.compoundDrawablesRelative[0]
                    ?: inputFieldView.editText.compoundDrawables[0]

                val endDrawable = inputFieldView.editText.compoundDrawablesRelative[2]
                    ?: inputFieldView.editText.compoundDrawables[2]

                // Only finger lifts are tested; down and move events fall through unconsumed.
                if (event.action == MotionEvent.ACTION_UP) {
                    val editTextLocation = IntArray(2)
                    inputFieldView.editText.getLocationOnScreen(editTextLocation)
                    val editTextLeft = editTextLocation[0]
                    // Screen coordinates are used because rawX is screen-based: left 100 and width
                    // 500 give right 600.
                    val editTextRight = editTextLeft + inputFieldView.editText.width
                    // Check if touch was on start drawable
                    if (startDrawable != null) {
                        if (isRTL) {
                            if (event.rawX >= (editTextRight - startDrawable.bounds.width())) {
                                inputFieldView.iconListener?.onStartIconClick()
                                return true
                            }
                        } else {
                            // The hit zone includes left padding: with left 100, padding 16 and a
                            // 48-wide drawable, taps at rawX up to 164 count.
                            if (event.rawX <= (editTextLeft + inputFieldView.editText.paddingLeft + startDrawable.bounds.width())) {
                                inputFieldView.iconListener?.onStartIconClick()
                                return true
                            }
                        }
                    }

                    // Check if touch was on end drawable
                    if (endDrawable != null) {
                        if (isRTL) {
                            if (event.rawX <= (editTextLeft + inputFieldView.editText.paddingLeft + endDrawable.bounds.width())) {
                                inputFieldView.iconListener?.onEndIconClick()
                                return true
                            }
                        } else {
                            if (event.rawX >= (editTextRight - endDrawable.bounds.width())) {
                                inputFieldView.iconListener?.onEndIconClick()
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }
}
