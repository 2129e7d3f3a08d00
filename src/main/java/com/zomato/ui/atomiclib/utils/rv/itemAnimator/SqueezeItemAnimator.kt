/*
 * Gives each kind of change its own look: added rows grow from 0.8 scale as they fade in, removed
 * rows slide a full width left and fade, and changed rows cross-fade. createMoveInfo and
 * createChangeInfo build this class's info types, and animateChangeImpl depends on that; each
 * Squeeze listener does the finish work.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds grow from 0.8 scale while fading in; removes slide the view out to the left while fading;
 * changes cross-fade, each on its Squeeze listener.
 */
class SqueezeItemAnimator : ZBaseItemAnimator() {

    class MoveInfo(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int) :
        ZBaseItemAnimator.MoveInfo(holder, fromX, fromY, toX, toY)

    class ChangeInfo(
        oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?,
        oldLeft: Int, oldTop: Int, newLeft: Int, newTop: Int
    ) : ZBaseItemAnimator.ChangeInfo(oldHolder, newHolder, oldLeft, oldTop, newLeft, newTop)

    override fun createMoveInfo(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int) =
        MoveInfo(holder, fromX, fromY, toX, toY)

    override fun createChangeInfo(
        oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?,
        oldLeft: Int, oldTop: Int, newLeft: Int, newTop: Int
    ) = ChangeInfo(oldHolder, newHolder, oldLeft, oldTop, newLeft, newTop)

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f
        holder.itemView.scaleX = 0.8f
        holder.itemView.scaleY = 0.8f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animator = view.animate()
        // Transient state keeps the view from being recycled while it animates.
        view.setHasTransientState(true)
        animator.alpha(1f).scaleX(1f).scaleY(1f).setDuration(addDuration)
            .setListener(SqueezeAddAnimatorListener(this, holder, view, animator))
            .start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val animator = view.animate()
        // A 360px-wide row slides to -360, fully past its left edge.
        val horizontal = -view.width
        view.setHasTransientState(true)
        // The shift goes to the listener as deltaX, with 0 as deltaY.
        animator.translationX(horizontal.toFloat()).alpha(0f).setDuration(removeDuration)
            .setListener(SqueezeRemoveAnimatorListener(this, holder, horizontal, view, 0, animator))
            .start()
    }

    override fun animateChangeImpl(holderInfo: ZBaseItemAnimator.ChangeInfo) {
        // Works because createChangeInfo returns this class's ChangeInfo; a base ChangeInfo would
        // throw ClassCastException here.
        val info = holderInfo as ChangeInfo
        info.oldHolder?.let { old ->
            changeAnimations.add(old)
            val animator = old.itemView.animate()
            // The old view fades while shifting by the layout change; oldLeft 0 and newLeft 50
            // move it 50px right toward the new row.
            animator.setDuration(changeDuration).alpha(0f)
                .translationX((info.newLeft - info.oldLeft).toFloat())
                .translationY((info.newTop - info.oldTop).toFloat())
                .setListener(SqueezeChangeOldListener(this, info, animator, old.itemView))
                .start()
        }
        info.newHolder?.let { new ->
            changeAnimations.add(new)
            val animator = new.itemView.animate()
            // The new view returns to alpha 1 and zero offset from whatever values it holds; a
            // null holder on either side is skipped.
            animator.setDuration(changeDuration).alpha(1f).translationX(0f).translationY(0f)
                .setListener(SqueezeChangeNewListener(this, info, animator, new.itemView))
                .start()
        }
    }
}
