/*
 * Gathers the animations of one RecyclerView layout pass into four pending lists, one per kind, as
 * the animateRemove, animateAdd, animateMove and animateChange calls arrive. runPendingAnimations
 * then hands each to its hook and records the holder in a running list. Moved views and new change
 * views start translated back to their old place, and the hooks animate that translation to zero.
 * isRunning checks every pending, batch and running list, so dispatchAnimationsFinished fires from
 * dispatchFinishedWhenDone only once all of them are empty.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Item animator base: collects the removes, moves, changes and adds of a layout pass and runs them
 * in that order (removes first, then moves and changes, then adds), each through an overridable
 * hook. Subclasses animate the views and, when each animation ends, call dispatchAnimFinished,
 * remove the holder from its running list and call dispatchFinishedWhenDone.
 */
abstract class ZBaseItemAnimator : SimpleItemAnimator() {

    /** A pending or running move of a holder from one position to another. */
    open class MoveInfo(val holder: RecyclerView.ViewHolder, val fromX: Int, val fromY: Int, val toX: Int, val toY: Int)

    /** A pending or running change between an old and a new holder of the same item. */
    open class ChangeInfo(
        var oldHolder: RecyclerView.ViewHolder?,
        var newHolder: RecyclerView.ViewHolder?,
        val oldLeft: Int = 0,
        val oldTop: Int = 0,
        val newLeft: Int = 0,
        val newTop: Int = 0,
    )

    /** An Animator listener whose callbacks do nothing unless overridden. */
    abstract class AnimatorListenerAdapter : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
        /**
         * The two-argument end callback forwards to the one-argument one, so a subclass that
         * overrides only onAnimationEnd(animator) also hears ends that are reported with a
         * direction.
         */
        override fun onAnimationEnd(animator: Animator, isReverse: Boolean) = onAnimationEnd(animator)
    }

    /** A ViewPropertyAnimatorCompat listener whose callbacks do nothing unless overridden. */
    open class VpaListenerAdapter : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {}
        override fun onAnimationEnd(view: View) {}
        override fun onAnimationCancel(view: View) {}
    }

    /**
     * The animate* overrides fill these during a layout pass, and runPendingAnimations empties
     * them. endAnimation also drops a holder from them, dispatching its finish.
     */
    private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    private val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    private val pendingMoves = ArrayList<MoveInfo>()
    private val pendingChanges = ArrayList<ChangeInfo>()

    /**
     * Each holds a batch only while runPendingAnimations loops over it. The batch is cleared and
     * removed before that method returns, so these lists are empty between calls.
     */
    val additionsList = ArrayList<ArrayList<RecyclerView.ViewHolder>>()
    val movesList = ArrayList<ArrayList<MoveInfo>>()
    val changesList = ArrayList<ArrayList<ChangeInfo>>()

    /**
     * Holders whose animation has started and not yet ended. runPendingAnimations or a hook adds
     * the holder, and the end path removes it before calling dispatchFinishedWhenDone.
     */
    val addAnimations = ArrayList<RecyclerView.ViewHolder>()
    val moveAnimations = ArrayList<RecyclerView.ViewHolder>()
    val removeAnimations = ArrayList<RecyclerView.ViewHolder>()
    val changeAnimations = ArrayList<RecyclerView.ViewHolder>()

    /**
     * Subclasses may return their own MoveInfo or ChangeInfo with extra fields, and animateMove
     * and animateChange queue whatever these return.
     */
    open fun createMoveInfo(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): MoveInfo =
        MoveInfo(holder, fromX, fromY, toX, toY)

    open fun createChangeInfo(
        oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?,
        oldLeft: Int, oldTop: Int, newLeft: Int, newTop: Int
    ): ChangeInfo = ChangeInfo(oldHolder, newHolder, oldLeft, oldTop, newLeft, newTop)

    /** The delay before a holder's add or remove starts. */
    open fun getAnimationDelay(holder: RecyclerView.ViewHolder): Long = 0L

    /**
     * Hides an added view as soon as it is queued, so it does not show at full opacity before
     * animateAddImpl runs.
     */
    open fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f
    }

    open fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {}

    abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    /** Cross-fades the old holder out and the new one in, each moving to its new place. */
    open fun animateChangeImpl(holderInfo: ChangeInfo) {
        holderInfo.oldHolder?.let { old ->
            changeAnimations.add(old)
            // The old view slides by the layout delta while fading out. For example, oldLeft 0 and
            // newLeft 100 animate translationX from its current value to 100.
            val animator = old.itemView.animate()
            animator.setDuration(changeDuration)
                .translationX((holderInfo.newLeft - holderInfo.oldLeft).toFloat())
                .translationY((holderInfo.newTop - holderInfo.oldTop).toFloat())
                .alpha(0f)
                .setListener(endListener { finishChange(old, animator, true) })
                .start()
        }
        holderInfo.newHolder?.let { new ->
            changeAnimations.add(new)
            val animator = new.itemView.animate()
            // The new view starts from the offset and zero alpha that animateChange gave it, and
            // ends at rest, in its new place and opaque.
            animator.translationX(0f).translationY(0f).setDuration(changeDuration).alpha(1f)
                .setListener(endListener { finishChange(new, animator, false) })
                .start()
        }
    }

    /** Moves the view back from its offset to its new place. */
    open fun animateMoveImpl(info: MoveInfo) {
        val view = info.holder.itemView
        val animator = view.animate()
        moveAnimations.add(info.holder)
        animator.translationX(0f).translationY(0f).setDuration(moveDuration)
            .setListener(endListener {
                // The translation is set to zero here because the end callback also follows a
                // cancel, which can stop the view partway.
                animator.setListener(null)
                view.translationX = 0f
                view.translationY = 0f
                dispatchMoveFinished(info.holder)
                moveAnimations.remove(info.holder)
                dispatchFinishedWhenDone()
            })
            .start()
    }

    /**
     * The shared end path of both change halves, where oldItem tells the dispatch which side
     * finished. The listener is removed first because view.animate() returns the same animator for
     * every later animation of that view.
     */
    private fun finishChange(holder: RecyclerView.ViewHolder, animator: android.view.ViewPropertyAnimator, oldItem: Boolean) {
        animator.setListener(null)
        resetViewState(holder.itemView)
        dispatchChangeFinished(holder, oldItem)
        changeAnimations.remove(holder)
        dispatchFinishedWhenDone()
    }

    private fun endListener(onEnd: () -> Unit) = object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = onEnd()
    }

    /** Puts a view back at rest: opaque, full size, not moved. */
    fun resetViewState(view: View) {
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.translationX = 0f
        view.translationY = 0f
        view.rotation = 0f
        // Clearing the interpolator keeps one set by an earlier animation of the view from
        // carrying into the next.
        view.animate().interpolator = null
    }

    fun dispatchAnimFinished(holder: RecyclerView.ViewHolder?) {
        holder?.let { dispatchAnimationFinished(it) }
    }

    /** Starts a holder's add animation after its delay. */
    fun startAddAnimation(holder: RecyclerView.ViewHolder) {
        // A negative delay is clamped to 0. Even with 0, the add runs on a later message of the
        // view's handler, not inside this call.
        holder.itemView.postDelayed({ animateAddImpl(holder) }, getAnimationDelay(holder).coerceAtLeast(0L))
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        // endAnimation first settles any earlier animation of this holder. Returning true tells
        // RecyclerView to call runPendingAnimations.
        endAnimation(holder)
        preAnimateRemoveImpl(holder)
        pendingRemovals.add(holder)
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        preAnimateAddImpl(holder)
        pendingAdditions.add(holder)
        return true
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        // The start includes the current translation, so a view caught mid-move starts from where
        // it shows. For example, fromX 100, translationX -30 and toX 200 give startX 70 and deltaX
        // 130. translationX then becomes -130, which keeps the view at 70 until the move runs.
        val startX = fromX + view.translationX.toInt()
        val startY = fromY + view.translationY.toInt()
        endAnimation(holder)
        val deltaX = toX - startX
        val deltaY = toY - startY
        // With no distance to cover, the move is reported finished at once, and false tells
        // RecyclerView there is nothing to run.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder)
            return false
        }
        if (deltaX != 0) view.translationX = -deltaX.toFloat()
        if (deltaY != 0) view.translationY = -deltaY.toFloat()
        pendingMoves.add(createMoveInfo(holder, startX, startY, toX, toY))
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int
    ): Boolean {
        // The same holder on both sides means only its position changed, so it is handled as a
        // move.
        if (oldHolder === newHolder) return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop)
        val prevAlpha = oldHolder.itemView.alpha
        // endAnimation may reset alpha to 1, so the old view's current opacity is saved and
        // restored and its fade-out starts from where it was.
        endAnimation(oldHolder)
        oldHolder.itemView.alpha = prevAlpha
        newHolder?.let {
            endAnimation(it)
            // Puts the new view back at the old spot and hides it. For example, fromTop 300 and
            // toTop 500 give translationY -200.
            it.itemView.translationX = -(toLeft - fromLeft).toFloat()
            it.itemView.translationY = -(toTop - fromTop).toFloat()
            it.itemView.alpha = 0f
        }
        pendingChanges.add(createChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop))
        return true
    }

    override fun runPendingAnimations() {
        val removals = pendingRemovals.isNotEmpty()
        val moves = pendingMoves.isNotEmpty()
        val changes = pendingChanges.isNotEmpty()
        val additions = pendingAdditions.isNotEmpty()
        // Nothing was queued in this pass, so no running list changes and nothing is dispatched.
        if (!removals && !moves && !changes && !additions) return

        pendingRemovals.forEach { holder ->
            removeAnimations.add(holder)
            // Each removal waits for its own delay on the view's handler, while moves and changes
            // below start in this call.
            holder.itemView.postDelayed({ animateRemoveImpl(holder) }, getAnimationDelay(holder).coerceAtLeast(0L))
        }
        pendingRemovals.clear()

        if (moves) {
            // The pending list is copied and cleared before the loop, so a hook sees empty pending
            // lists. While the loop runs, movesList keeps isRunning true.
            val batch = ArrayList(pendingMoves)
            movesList.add(batch)
            pendingMoves.clear()
            batch.forEach { animateMoveImpl(it) }
            batch.clear()
            movesList.remove(batch)
        }
        if (changes) {
            val batch = ArrayList(pendingChanges)
            changesList.add(batch)
            pendingChanges.clear()
            batch.forEach { animateChangeImpl(it) }
            batch.clear()
            changesList.remove(batch)
        }
        if (additions) {
            val batch = ArrayList(pendingAdditions)
            additionsList.add(batch)
            pendingAdditions.clear()
            batch.forEach { holder ->
                addAnimations.add(holder)
                startAddAnimation(holder)
            }
            batch.clear()
            additionsList.remove(batch)
        }
    }

    /**
     * Cancels whatever the view is animating, then drops the holder from every pending list. Each
     * drop resets the view and dispatches the finish that matches that list.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        view.animate().cancel()
        pendingMoves.removeAll { info ->
            (info.holder === item).also { if (it) { resetViewState(view); dispatchMoveFinished(item) } }
        }
        pendingChanges.removeAll { info ->
            if (info.oldHolder === item || info.newHolder === item) {
                val isOld = info.oldHolder === item
                resetViewState(view); dispatchChangeFinished(item, isOld)
                if (isOld) info.oldHolder = null else info.newHolder = null
            }
            // A ChangeInfo leaves the list only when neither side remains. Ending just the old
            // holder keeps the info for its new holder.
            info.oldHolder == null && info.newHolder == null
        }
        if (pendingRemovals.remove(item)) {
            resetViewState(view)
            dispatchRemoveFinished(item)
        }
        if (pendingAdditions.remove(item)) {
            resetViewState(view)
            dispatchAddFinished(item)
        }
        // Reports the end of all animations if this was the last holder in any list.
        dispatchFinishedWhenDone()
    }

    /**
     * The batch lists count too, so the state reads as running even while runPendingAnimations is
     * still handing a batch to its hooks.
     */
    override fun isRunning(): Boolean =
        pendingAdditions.isNotEmpty() || pendingChanges.isNotEmpty() || pendingMoves.isNotEmpty() ||
            pendingRemovals.isNotEmpty() || moveAnimations.isNotEmpty() || removeAnimations.isNotEmpty() ||
            addAnimations.isNotEmpty() || changeAnimations.isNotEmpty() || movesList.isNotEmpty() ||
            additionsList.isNotEmpty() || changesList.isNotEmpty()

    /** Tells the list all animations are done once none is pending or running. */
    fun dispatchFinishedWhenDone() {
        if (!isRunning) dispatchAnimationsFinished()
    }

    /**
     * Pending holders go through endAnimation. Running ones are cancelled, put at rest and
     * dispatched, and then all four running lists are emptied.
     */
    override fun endAnimations() {
        (pendingMoves.map { it.holder } + pendingRemovals + pendingAdditions +
            pendingChanges.flatMap { listOfNotNull(it.oldHolder, it.newHolder) }).forEach { endAnimation(it) }
        (addAnimations + removeAnimations + moveAnimations + changeAnimations).forEach {
            it.itemView.animate().cancel()
            if (it in addAnimations || it in removeAnimations || it in moveAnimations || it in changeAnimations) {
                resetViewState(it.itemView)
                dispatchAnimationFinished(it)
            }
        }
        addAnimations.clear(); removeAnimations.clear(); moveAnimations.clear(); changeAnimations.clear()
        // Dispatched unconditionally, even when nothing was pending or running.
        dispatchAnimationsFinished()
    }
}
