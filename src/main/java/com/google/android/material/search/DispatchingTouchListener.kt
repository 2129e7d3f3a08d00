/*
 * Handles touches for three targets chosen by an integer code. A search view drops focus and the
 * keyboard, a chat input sheet's form height follows vertical drags and snaps on release, and an
 * instructions snippet has E called. Only the chat sheet branch returns true. It keeps its height
 * limits on the helper: ACTION_DOWN fills them when they are null, and later moves and releases
 * read them.
 */
package com.google.android.material.search

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.zomato.chatsdk.activities.helpers.ChatInputSheetHelper
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import kotlin.math.abs

// One touch listener class shared by several call sites; [type] selects the behaviour for [target].
class DispatchingTouchListener(
    val target: Any,
    val type: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (type) {
            0 -> {
                val sv = target as SearchView
                if (sv.isAdjustNothingSoftInputMode()) {
                    sv.clearFocusAndHideKeyboard()
                }
                // Returning false lets the touch continue to normal handling after the keyboard is
                // dismissed.
                return false
            }
            1 -> {
                val helper = target as ChatInputSheetHelper
                // A null event also leaves action null, which matches no branch below, so the 0
                // default never resizes anything.
                val y = event?.y ?: 0
                val action = event?.action
                val defaultMaxHeight = helper.maxHeight
                val chatFormLayout = helper.chatFormLayout

                // A null event or any other action changes nothing but is still consumed.
                if (action == null || action != MotionEvent.ACTION_DOWN) {
                    if (action == null || action != MotionEvent.ACTION_UP) {
                        if (action != null && action == MotionEvent.ACTION_MOVE) {
                            // deltaY is the truncated y of the touch within the touched view. It
                            // is measured from that view's top, not from the previous move.
                            val deltaY = y.toInt() - 0
                            if (deltaY > 0) {
                                val params = chatFormLayout.layoutParams

                                val reductionHeightPx = abs(deltaY)

                                // A positive y shrinks the form from its current measured height,
                                // with the drag-bar height as a floor. Measured 600 and y 40 give
                                // 560. A y of 550 gives 50, which a drag height of 100 raises to
                                // 100.
                                val updatedHeight = chatFormLayout.measuredHeight - reductionHeightPx
                                params.height = updatedHeight
                                if (updatedHeight <= (helper.dragViewHeight ?: 0)) {
                                    params.height = helper.dragViewHeight ?: 0
                                }
                                chatFormLayout.layoutParams = params
                            } else if (deltaY < 0) {
                                val params = chatFormLayout.layoutParams

                                val increaseHeightPx = abs(deltaY)

                                // A negative y grows the form, capped at expandedHeight, or at
                                // maxHeight when that is unset.
                                val updatedHeight = chatFormLayout.measuredHeight + increaseHeightPx
                                params.height = updatedHeight
                                if (updatedHeight >= (helper.expandedHeight ?: defaultMaxHeight)) {
                                    params.height = helper.expandedHeight ?: defaultMaxHeight
                                }
                                chatFormLayout.layoutParams = params
                            }
                        }
                    } else {
                        val params = chatFormLayout.layoutParams

                        val animator: ValueAnimator
                        // On release the form snaps over 500 ms, with heightUpdateListener
                        // applying each frame. At or below savedHeight (peekHeight if unset) it
                        // collapses to the drag-bar height; otherwise it opens to the expanded
                        // height.
                        if (params.height <= (helper.savedHeight ?: helper.peekHeight)) {
                            animator = ValueAnimator.ofInt(params.height, helper.dragViewHeight ?: 0)
                            animator.duration = 500L
                            animator.addUpdateListener(helper.heightUpdateListener)
                            animator.start()
                        } else {
                            animator = ValueAnimator.ofInt(params.height, helper.expandedHeight ?: defaultMaxHeight)
                            animator.duration = 500L
                            animator.addUpdateListener(helper.heightUpdateListener)
                            animator.start()
                        }
                    }
                } else {
                    y.toInt()
                    val dragViewHeight = helper.dragViewHeight
                    val dragBottom = helper.dragBottomLayout

                    if (dragViewHeight == null) {
                        // Each limit is set only while null, so later presses reuse the values
                        // already stored.
                        helper.dragViewHeight = Math.max(0, dragBottom.measuredHeight)
                    }
                    if (helper.expandedHeight == null) {
                        helper.expandedHeight = Math.min(chatFormLayout.measuredHeight, defaultMaxHeight)
                    }
                    if (helper.savedHeight == null) {
                        val defaultExpanded = helper.expandedHeight ?: chatFormLayout.measuredHeight
                        val defaultDragBottomHeight = helper.dragViewHeight ?: Math.max(0, dragBottom.measuredHeight)
                        // The threshold is half the gap between the expanded and drag heights:
                        // expanded 800 and drag 100 give (800 - 100) * 0.5 = 350.
                        val calculatedSavedHeight = ((defaultExpanded - defaultDragBottomHeight) * 0.5).toInt()
                        helper.savedHeight = calculatedSavedHeight
                    }
                }
                // Every event reaching this branch is consumed, even when nothing changes.
                return true
            }
            else -> {
                val snippet = target as InstructionsSnippetType4
                snippet.E()
                return false
            }
        }
    }
}
