/*
 * Shows up to four aerobar items as cards in a container that is either a compact stack, with the
 * cards behind the first scaled down and tucked under it, or an expanded column with one slot per
 * card. setData binds the first four items into four fixed card views, sizes every card from the
 * stored item size, and calls updateLayout to set translations, scales and container height to the
 * current state without animation. toggleExpanded and the swipe-removal path in
 * childInteractionListener animate the same properties between those states. Both set isAnimating
 * after starting their animator set, and later toggles check it. The item size must be known
 * before any of this math is meaningful, so a zero size makes setData post a measuring pass that
 * stores the size back into the data.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import java.lang.ref.WeakReference

class MultiCardAeroBarView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0, 
    callback: WeakReference<AeroBarInteraction>?
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<MultiCardAeroBarData> {
    /**
     * Every use goes through get() with safe calls, so once the referent is cleared all host
     * notifications from this view become no-ops.
     */
    val callbackRef: WeakReference<AeroBarInteraction>?
    @JvmField
    var data: MultiCardAeroBarData? = null
    /**
     * Set to true right after an animator set is started by toggleExpanded or the swipe-removal
     * path; toggleExpanded and the visibility listener's hide() return early while it is true, and
     * cards read it through childInteractionListener.isAnimating().
     */
    var isAnimating: Boolean = false
    /**
     * Pixel distance as a float; onSwipeProgress reports true once the absolute swipe progress
     * reaches it, and getProgress returns it unchanged.
     */
    val swipeThreshold: Float
    /**
     * Step used by the compact stack: the second card sits at translationY -2 * miniSpacing, and
     * one miniSpacing is added to every container height computed here.
     */
    val miniSpacing: Int
    /**
     * Gap between slots in the expanded column; slot k (0-based) sits at translationY -k *
     * (currentItemHeight + stackOffset).
     */
    val stackOffset: Int
    /**
     * A single instance is handed to all four cards in init, so every card's swipe, click and
     * visibility callbacks land in the same methods, which find the card's slot by comparing
     * resource IDs.
     */
    val childInteractionListener: AeroBarActions
    /**
     * All view references are looked up once in init and may be null; every use in this class is
     * guarded with safe calls or null checks.
     */
    val title: ZTextView?
    val subtitle: ZTextView?
    val stackContainer: FrameLayout?
    val firstCard: V2AeroBarItemViewWrapper?
    val secondCard: V2AeroBarItemViewWrapper?
    val thirdCard: V2AeroBarItemViewWrapper?
    val fourthCard: V2AeroBarItemViewWrapper?
    val expandCollapseIcon: FrameLayout?
    val subtitle2: ZTextView?
    var currentItemHeight: Int = 0
    var currentItemWidth: Int = 0

    /**
     * Dimensions are read and the listener is built before the layout is inflated; the listener
     * only reads the card fields when it is called, so the order is fine as long as no card calls
     * back during construction.
     */
    init {
        callbackRef = callback
        swipeThreshold = getResources().getDimension(R.dimen.size_96)
        miniSpacing = getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        stackOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_10)
        childInteractionListener = object : AeroBarActions {
            override fun getCardCount(): Int = 0

            override fun onAeroBarAdded2Clear(data: AeroBarData?) {
                // The third argument is the string form of a one-element list, for example "[123]"
                // or "[null]"; the event is sent before any of the checks below, so it fires even
                // when nothing is animated.
                AeroBarTrackingHelper.trackEvent(
                    "aerobar_clear_cart",
                    "1",
                    listOf(if (data != null) data.getResID() else null).toString(),
                    null
                )
                if (data != null) {
                    // A null resource ID stops here, after tracking, with no animation and no
                    // dismiss callback.
                    if (data.getResID() == null) return

                    // Integer.parseInt throws NumberFormatException for a non-numeric ID; the same
                    // parse runs on each item inside indexOfFirst until a match is found.
                    val resIdInt = Integer.parseInt(data.getResID())
                    val onDismissed = AeroBarClickCallback(this@MultiCardAeroBarView, data)
                    // Measured before any removal: true only when the list holds exactly one item,
                    // and handed to both dismiss listeners below.
                    val isLastItem = (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null && this@MultiCardAeroBarView.data!!.items!!.size == 1)

                    // indexOfFirst yields -1 when no item has the ID, not null; null comes only
                    // from missing data or items. A -1 falls through to the else branch of the
                    // slot mapping and returns there.
                    val index = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) {
                        this@MultiCardAeroBarView.data!!.items!!.indexOfFirst { Integer.parseInt(it.getResID()) == resIdInt }
                    } else null

                    if (index == null) {
                        return
                    }

                    // Slot index maps to the fixed card views; any index outside 0..3, including
                    // -1, gives null and the method returns without animating.
                    val cardToRemove = when (index) {
                        0 -> this@MultiCardAeroBarView.firstCard
                        1 -> this@MultiCardAeroBarView.secondCard
                        2 -> this@MultiCardAeroBarView.thirdCard
                        3 -> this@MultiCardAeroBarView.fourthCard
                        else -> null
                    }

                    if (cardToRemove == null) {
                        return
                    }

                    // Chooses between the expanded-column animation (300 ms) and the compact-stack
                    // animation (400 ms); a null isExpanded counts as compact.
                    val isExpanded = this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.isExpanded==true

                    if (isExpanded) {
                        // Cards below the removed one move up by one slot
                        val fadeTop = if(index<0) true else false
                        val fadeSecond = if(index<1) true else false
                        val fadeThird = if(index<2) true else false
                        val fadeFourth = if(index<3) true else false

                        val set = AnimatorSet()
                        val animators = ArrayList<Animator>()

                        // The removed card ends one card width to the left of its position, driven
                        // through translationX while the stack shifts use translationY.
                        val slide = ValueAnimator.ofFloat(
                            -currentItemWidth.toFloat()
                        )
                        slide.addUpdateListener { animation ->
                            cardToRemove.translationX = animation.animatedValue as Float
                        }

                        val fadeOut = ValueAnimator.ofFloat(1f, 0f)
                        fadeOut.addUpdateListener { animation ->
                            cardToRemove.alpha = animation.animatedValue as Float
                        }

                        animators.add(slide)
                        animators.add(fadeOut)

                        // Built in every case but only played when fadeTop is true; each shift
                        // moves a card up exactly one slot of currentItemHeight + stackOffset.
                        val top = createTranslationAnimator(
                            this@MultiCardAeroBarView.firstCard,
                            0f,
                            -(currentItemHeight + this@MultiCardAeroBarView.stackOffset).toFloat()
                        )
                        if (fadeTop) animators.add(top)

                        // Second card moves from its expanded slot into the first: with height 80
                        // and offset 10 that is -90 to 0.
                        val second = createTranslationAnimator(
                            this@MultiCardAeroBarView.secondCard,
                            -((currentItemHeight + this@MultiCardAeroBarView.stackOffset).toFloat()),
                            0f
                        )
                        if (fadeSecond) animators.add(second)

                        // Third card goes from the third slot to the second, for example -180 to
                        // -90 with height 80 and offset 10.
                        val third = createTranslationAnimator(
                            this@MultiCardAeroBarView.thirdCard,
                            (((currentItemHeight + this@MultiCardAeroBarView.stackOffset).toFloat()) * -2),
                            -(((currentItemHeight + this@MultiCardAeroBarView.stackOffset).toFloat()))
                        )
                        if (fadeThird) animators.add(third)

                        // Fourth card goes from the fourth slot to the third, for example -270 to
                        // -180 with height 80 and offset 10.
                        val fourth = createTranslationAnimator(
                            this@MultiCardAeroBarView.fourthCard,
                            (((currentItemHeight + this@MultiCardAeroBarView.stackOffset).toFloat()) * -3),
                            (((currentItemHeight + this@MultiCardAeroBarView.stackOffset).toFloat()) * -2)
                        )
                        if (fadeFourth) animators.add(fourth)

                        // Starts from the container's current layout-param height (0 when there
                        // are no params) and shrinks it by one slot, for example 354 to 264 with
                        // height 80 and offset 10.
                        val currentLayoutHeight = this@MultiCardAeroBarView.stackContainer?.layoutParams?.height?.toFloat() ?: 0f
                        val targetHeight = currentLayoutHeight - ((currentItemHeight + this@MultiCardAeroBarView.stackOffset).toFloat())
                        val shrinkAnimator = ValueAnimator.ofFloat(currentLayoutHeight, targetHeight)
                        // Each frame writes the height into the existing layout params and
                        // requests layout, so the container resizes along with the card shifts.
                        shrinkAnimator.addUpdateListener { animation ->
                            val layoutParams = this@MultiCardAeroBarView.stackContainer?.layoutParams
                            layoutParams?.height = (animation.animatedValue as Float).toInt()
                            this@MultiCardAeroBarView.stackContainer?.requestLayout()
                        }
                        animators.add(shrinkAnimator)

                        set.playTogether(animators)
                        set.setDuration(300)
                        set.setInterpolator(
                            FastOutSlowInInterpolator()
                        )
                        // onDismissed and isLastItem are passed to this listener, which receives
                        // the animation end for this expanded-removal set.
                        set.addListener(AeroBarMultiCardDismissListener(onDismissed, this@MultiCardAeroBarView, isLastItem))
                        // Counted before the removal, so two items means one will remain; the
                        // header fades and the host is told to collapse with the same
                        // showWithDefaults arguments toggleExpanded uses when collapsing.
                        val hasTwoLeft = (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null && this@MultiCardAeroBarView.data!!.items!!.size == 2)

                        if (hasTwoLeft) {
                            title?.let { t ->
                                AnimatorUtil.fadeOut(t, 200L, true).start()
                            }
                            subtitle?.let { s ->
                                AnimatorUtil.fadeOut(s, 200L, true).start()
                            }
                            callbackRef?.get()?.onCollapse()
                            callbackRef?.get()?.let { AeroBarVisibility.ShowDefaults.showWithDefaults(it, true, false, true, 300L, AeroBarManager.getAeroBarDataList().size > 1) }
                        }

                        // isAnimating is raised only after start(), so a toggle arriving in the
                        // same frame before this line would not be blocked.
                        set.start()
                        isAnimating = true
                    } else {
                        // Compact removal: the removed card slides and fades as in the expanded
                        // case, while each card behind it moves one step forward in the stack.
                        val slide = ValueAnimator.ofFloat(
                            -currentItemWidth.toFloat()
                        )
                        slide.addUpdateListener { animation ->
                            cardToRemove.translationX = animation.animatedValue as Float
                        }
                        val fadeOut = ValueAnimator.ofFloat(1f, 0f)
                        fadeOut.addUpdateListener { animation ->
                            cardToRemove.alpha = animation.animatedValue as Float
                        }

                        val promote = ArrayList<Animator>()
                        promote.add(slide)
                        promote.add(fadeOut)

                        // Second card becomes the front card: scale 0.95 to 1.0 and translationY
                        // from -2 * miniSpacing to 0, for example -8 to 0 with miniSpacing 4.
                        val scale2 = createScaleAnimator(this@MultiCardAeroBarView.secondCard, 0.95f, 1.0f)
                        val translate2 = createTranslationAnimator(this@MultiCardAeroBarView.secondCard, -2f * miniSpacing, 0f)
                        promote.add(scale2)
                        promote.add(translate2)

                        // Third card takes the second position: scale 0.9 to 0.95 and translationY
                        // -3m to -2m, for example -12 to -8 with m = 4.
                        val scale3 = createScaleAnimator(this@MultiCardAeroBarView.thirdCard, 0.9f, 0.95f)
                        val translate3 = createTranslationAnimator(this@MultiCardAeroBarView.thirdCard, -3f * miniSpacing, -2f * miniSpacing)
                        promote.add(scale3)
                        promote.add(translate3)

                        // Fourth card moves up one scale step, 0.85 to 0.9, with translationY
                        // going from -3m to -m.
                        val scale4 = createScaleAnimator(this@MultiCardAeroBarView.fourthCard, 0.85f, 0.9f)
                        val translate4 = createTranslationAnimator(this@MultiCardAeroBarView.fourthCard, -3f * miniSpacing, -miniSpacing.toFloat())
                        promote.add(scale4)
                        promote.add(translate4)

                        // The first present slot contributes a full item height and each further
                        // present slot one miniSpacing; with height 80, miniSpacing 4 and three
                        // items, h1..h4 are 80, 4, 4 and 0.
                        val h1 = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null && ListUtils2.getOrNull(0, this@MultiCardAeroBarView.data!!.items!!) != null) currentItemHeight else 0
                        val h2 = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null && ListUtils2.getOrNull(1, this@MultiCardAeroBarView.data!!.items!!) != null) miniSpacing else 0
                        val h3 = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null && ListUtils2.getOrNull(2, this@MultiCardAeroBarView.data!!.items!!) != null) miniSpacing else 0
                        val h4 = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null && ListUtils2.getOrNull(3, this@MultiCardAeroBarView.data!!.items!!) != null) miniSpacing else 0
                        // Continuing that example, nextCount is 88 + 4 = 92 and nextHeight is 88,
                        // so the container always shrinks by exactly one miniSpacing here.
                        val nextCount = (h1 + h2 + h3 + h4) + miniSpacing
                        val nextHeight = nextCount - miniSpacing

                        val containerHeightAnim = ValueAnimator.ofFloat(nextCount.toFloat(), nextHeight.toFloat())
                        containerHeightAnim.addUpdateListener { animation ->
                            val layoutParams = this@MultiCardAeroBarView.stackContainer?.layoutParams
                            layoutParams?.height = (animation.animatedValue as Float).toInt()
                            this@MultiCardAeroBarView.stackContainer?.requestLayout()
                        }
                        promote.add(containerHeightAnim)

                        val promoteSet = AnimatorSet()
                        promoteSet.playTogether(promote)
                        // Runs for 400 ms, longer than the 300 ms used by the expanded removal and
                        // by toggleExpanded.
                        promoteSet.setDuration(400)
                        promoteSet.setInterpolator(
                            FastOutSlowInInterpolator()
                        )
                        // Uses AeroBarDismissListener rather than the multi-card listener used in
                        // the expanded branch, with the same callback and last-item flag.
                        promoteSet.addListener(AeroBarDismissListener(onDismissed, this@MultiCardAeroBarView, isLastItem))

                        // When the only item is being removed, the host is dismissed with zero
                        // delay and shown again before this animation starts.
                        if (isLastItem) {
                            callbackRef?.get()?.dismiss(0L)
                            callbackRef?.get()?.show(false, true, 300L, AeroBarManager.getAeroBarDataList().size > 1, false)
                        }

                        promoteSet.start()
                        isAnimating = true

                        // Uses the item count from before the removal: two items means one is
                        // left, so the expand/collapse control is hidden.
                        val isPenultimate = (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null && this@MultiCardAeroBarView.data!!.items!!.size == 2)
                        if (isPenultimate) {
                            expandCollapseIcon?.visibility = GONE
                        }
                        // The second card is about to sit at the front, so it is no longer drawn
                        // as stacked behind.
                        this@MultiCardAeroBarView.secondCard?.setStackedBehind(false)
                    }
                }
            }

            // True once the swipe has moved far enough in either direction: with a threshold of
            // 100, a progress of -120 returns true and 60 returns false.
            override fun onSwipeProgress(progress: Float): Boolean {
                return (Math.abs(progress) >= swipeThreshold)
            }

            // The visibleResId lookup calls resetIfActive on the cards in order until one returns
            // true. If that card's ID equals the given one, nothing happens; a null data with no
            // such card also matches (null == null) and returns here.
            override fun onAeroBarAdded(data: AeroBarData?) {
                if (visibleResId == data?.getResID()) {
                    return
                }
                // Otherwise the host hears of the interaction, is set to the non-expanded state,
                // and impression tracking is re-enabled for the next trackImpressions call.
                callbackRef?.get()?.onChildInteraction()
                callbackRef?.get()?.setExpandedState(false)
                setTrackingEnabled(true)
            }

            override fun isAnimating(): Boolean = this@MultiCardAeroBarView.isAnimating

            // Calls resetIfActive on every card whose slot ID differs from the given one and
            // leaves the matching card alone. An empty slot has a null ID, so it is reset unless
            // the given ID is also null.
            override fun onAeroBarRemoved(data: AeroBarData?) {
                val resId = if (data != null) data.getResID() else null

                val resId0 = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) 
                    ListUtils2.getOrNull(0, this@MultiCardAeroBarView.data!!.items!!)?.getResID() else null
                if (resId != resId0) this@MultiCardAeroBarView.firstCard?.resetIfActive()

                val resId1 = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) 
                    ListUtils2.getOrNull(1, this@MultiCardAeroBarView.data!!.items!!)?.getResID() else null
                if (resId != resId1) this@MultiCardAeroBarView.secondCard?.resetIfActive()

                val resId2 = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) 
                    ListUtils2.getOrNull(2, this@MultiCardAeroBarView.data!!.items!!)?.getResID() else null
                if (resId != resId2) this@MultiCardAeroBarView.thirdCard?.resetIfActive()

                val resId3 = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) 
                    ListUtils2.getOrNull(3, this@MultiCardAeroBarView.data!!.items!!)?.getResID() else null
                if (resId != resId3) this@MultiCardAeroBarView.fourthCard?.resetIfActive()
            }

            // Same steps as onAeroBarAdded, but reports true when the given ID matches the card
            // found by visibleResId and false after notifying the host otherwise.
            override fun isAeroBarVisible(data: AeroBarData?): Boolean {
                if (visibleResId == (if (data != null) data.getResID() else null)) {
                    return true
                }
                callbackRef?.get()?.onChildInteraction()
                callbackRef?.get()?.setExpandedState(false)
                setTrackingEnabled(true)
                return false
            }

            override fun getProgress(): Float = swipeThreshold

            override fun isEnabled(): Boolean {
                return false
            }

            override fun isMultiCard(): Boolean {
                return true
            }

            // Tracks a click with three string labels: item count, expanded flag and the item's
            // index. When no item has the ID, firstOrNull gives null, so the index is "-1" unless
            // the list itself holds a null.
            override fun updateAeroBar(data: AeroBarData?, interactionType: String?) {
                val itemCount = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) this@MultiCardAeroBarView.data!!.items!!.size.toString() else null
                val expandedState = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.isExpanded != null) this@MultiCardAeroBarView.data!!.isExpanded.toString() else null
                val itemIndex = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) this@MultiCardAeroBarView.data!!.items!!.indexOf(
                    this@MultiCardAeroBarView.data!!.items!!.firstOrNull { it.getResID() == data?.getResID() }
                ).toString() else null
                AeroBarTrackingHelper.trackClick(data, interactionType, itemCount, expandedState, itemIndex)
            }

            override fun isExpanded(): Boolean =
                this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.isExpanded == true

            // Same tracking as updateAeroBar with interaction type "cta2"; any label becomes null
            // when data or its items are missing.
            override fun onAeroBarAdded2(data: AeroBarData) {
                val itemCount = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) this@MultiCardAeroBarView.data!!.items!!.size.toString() else null
                val expandedState = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.isExpanded != null) this@MultiCardAeroBarView.data!!.isExpanded.toString() else null
                val itemIndex = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) this@MultiCardAeroBarView.data!!.items!!.indexOf(
                    this@MultiCardAeroBarView.data!!.items!!.firstOrNull { it.getResID() == data.getResID() }
                ).toString() else null
                AeroBarTrackingHelper.trackClick(data, "cta2", itemCount, expandedState, itemIndex)
            }

            // When the given card is not the one found by visibleResId, this notifies the host,
            // finds which slot holds the ID, moves that card to its threshold and resets the other
            // three, then tracks a "cta1" click; it returns true on every path.
            override fun isAeroBarExpanded(data: AeroBarData): Boolean {
                if (visibleResId == data.getResID()) {
                    return true
                }
                callbackRef?.get()?.onChildInteraction()
                setTrackingEnabled(true)
                // Each flag compares the ID against one slot. A null ID equals a missing slot or
                // missing data, so a null ID with no items selects the first card's branch.
                val bSame = data.getResID() ==
                        (if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) 
                            (if (ListUtils2.getOrNull(0, this@MultiCardAeroBarView.data!!.items!!) != null) ListUtils2.getOrNull(0, this@MultiCardAeroBarView.data!!.items!!)!!.getResID() else null) 
                         else null)
                val cbSame = data.getResID() ==
                        (if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null)
                            (if (ListUtils2.getOrNull(1, this@MultiCardAeroBarView.data!!.items!!) != null) ListUtils2.getOrNull(1, this@MultiCardAeroBarView.data!!.items!!)!!.getResID() else null)
                        else null)
                val ccSame = data.getResID() ==
                        (if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null)
                            (if (ListUtils2.getOrNull(2, this@MultiCardAeroBarView.data!!.items!!) != null) ListUtils2.getOrNull(2, this@MultiCardAeroBarView.data!!.items!!)!!.getResID() else null)
                        else null)
                val cdSame = data.getResID() ==
                        (if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null)
                            (if (ListUtils2.getOrNull(3, this@MultiCardAeroBarView.data!!.items!!) != null) ListUtils2.getOrNull(3, this@MultiCardAeroBarView.data!!.items!!)!!.getResID() else null)
                        else null)

                // Only the first matching branch runs, so if one ID appears in two slots the lower
                // slot wins.
                if (bSame) {
                    firstCard?.itemView?.animateToThreshold()
                    secondCard?.resetIfActive()
                    thirdCard?.resetIfActive()
                    fourthCard?.resetIfActive()
                } else if (cbSame) {
                    secondCard?.itemView?.animateToThreshold()
                    firstCard?.resetIfActive()
                    thirdCard?.resetIfActive()
                    fourthCard?.resetIfActive()
                } else if (ccSame) {
                    thirdCard?.itemView?.animateToThreshold()
                    firstCard?.resetIfActive()
                    secondCard?.resetIfActive()
                    fourthCard?.resetIfActive()
                } else if (cdSame) {
                    fourthCard?.itemView?.animateToThreshold()
                    firstCard?.resetIfActive()
                    secondCard?.resetIfActive()
                    thirdCard?.resetIfActive()
                }
                updateAeroBar(data, "cta1")
                return true
            }

            // Only records a "Body" click with the same labels as updateAeroBar; no card or data
            // is changed here.
            override fun removeAeroBar(data: AeroBarData) {
                val itemCount = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) this@MultiCardAeroBarView.data!!.items!!.size.toString() else null
                val expandedState = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.isExpanded != null) this@MultiCardAeroBarView.data!!.isExpanded.toString() else null
                val itemIndex = if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.items != null) this@MultiCardAeroBarView.data!!.items!!.indexOf(
                    this@MultiCardAeroBarView.data!!.items!!.firstOrNull { it.getResID() == data.getResID() }
                ).toString() else null
                AeroBarTrackingHelper.trackClick(data, "Body", itemCount, expandedState, itemIndex)
            }
        }


        // Inflates the layout into this view itself, then forces full width and wrap-content
        // height regardless of the parent's params.
        View.inflate(context, R.layout.layout_multi_card_aero_bar_view, this)
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        this.title = findViewById<ZTextView?>(R.id.title)
        this.subtitle = findViewById<ZTextView?>(R.id.subtitle)
        this.stackContainer = findViewById<FrameLayout?>(R.id.stack_container)
        this.firstCard = findViewById<V2AeroBarItemViewWrapper?>(R.id.first_card)
        this.secondCard = findViewById<V2AeroBarItemViewWrapper?>(R.id.second_card)
        this.thirdCard = findViewById<V2AeroBarItemViewWrapper?>(R.id.third_card)
        this.fourthCard = findViewById<V2AeroBarItemViewWrapper?>(R.id.fourth_card)
        this.expandCollapseIcon = findViewById<FrameLayout?>(R.id.expand_collapse_icon)
        this.subtitle2 = findViewById<ZTextView?>(R.id.subtitle_2)
        // Every card found gets the shared childInteractionListener; a card missing from the
        // layout simply never calls back.
        if (this.firstCard != null) {
            this.firstCard.setMultiCardAeroBarParentChildInteraction(this.childInteractionListener)
        }
        if (this.secondCard != null) {
            this.secondCard.setMultiCardAeroBarParentChildInteraction(this.childInteractionListener)
        }
        if (this.thirdCard != null) {
            this.thirdCard.setMultiCardAeroBarParentChildInteraction(this.childInteractionListener)
        }
        if (this.fourthCard != null) {
            this.fourthCard.setMultiCardAeroBarParentChildInteraction(this.childInteractionListener)
        }

        // Gives the expand/collapse control a rounded white background with a thin border, plus
        // elevation and shadow colors.
        expandCollapseIcon?.let { view ->
            AtomicViewUtils.setRoundedBackgroundWithBorder(
                view,
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimension(R.dimen.dimen_14),
                ResourceUtils.getColor(R.color.sushi_indigo_100),
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_seven)
            )
        }

        if (this.expandCollapseIcon != null) {
            this.expandCollapseIcon.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_mini)
        }

        if (this.expandCollapseIcon != null) {
            AtomicViewUtils.setShadowColors(
                this.expandCollapseIcon, 
                ContextCompat.getColor(context, R.color.sushi_grey_100), 
                ContextCompat.getColor(context, R.color.sushi_grey_400)
                )
        }

        // Both the control and the subtitle toggle the stack, so either tap runs the same
        // toggleExpanded path.
        expandCollapseIcon?.setOnClickListener { toggleExpanded() }

        if (this.subtitle2 != null) {
            this.subtitle2.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano))
        }

        if (this.subtitle != null) {
            subtitle.setOnClickListener { toggleExpanded() }
        }
        // The subtitle also gets a state-list animator loaded from a resource, so its pressed
        // state animates.
        subtitle?.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator))

        // Registers with the host; only hide() has an effect, collapsing the stack when it is
        // expanded and idle, while show and setShowing do nothing and isShowing always returns
        // false.
        callback?.get()?.setVisibilityListener(object : AeroBarVisibility {
            override fun show(
                animate: Boolean,
                showSubheader: Boolean,
                delay: Long?,
                showCloseHint: Boolean,
                trackImpression: Boolean?
            ) {
            }

            override fun hide() {
                if (this@MultiCardAeroBarView.isAnimating) {
                    return
                }
                if (this@MultiCardAeroBarView.data != null && this@MultiCardAeroBarView.data!!.isExpanded==true) {
                    this@MultiCardAeroBarView.toggleExpanded()
                }
            }

            override fun isShowing(): Boolean = false

            override fun setShowing(showing: Boolean) {}
        })

        // Clipping is turned off here and on the stack container so cards moved above the
        // container's top by the negative translationY values used in this class still draw.
        setClipChildren(false)
        setClipToPadding(false)
        if (this.stackContainer != null) {
            stackContainer.setClipChildren(false)
        }
        if (this.stackContainer != null) {
            stackContainer.setClipToPadding(false)
        }
    }

    /**
     * Asks each card in order through resetIfActive and returns the resource ID of the first card
     * whose call returns true; later cards are not asked. Null comes back when no card returns
     * true or that card's slot has no item.
     */
    val visibleResId: String?
        get() {
            val isFirstVisible = if (this.firstCard != null && this.firstCard.resetIfActive()) true else false
            if (isFirstVisible) {
                val item = getItemAt(0)
                return if (item != null) item.getResID() else null
            }
            val isSecondVisible = if (this.secondCard != null && this.secondCard.resetIfActive()) true else false
            if (isSecondVisible) {
                val item = getItemAt(1)
                return if (item != null) item.getResID() else null
            }
            val isThirdVisible = if (this.thirdCard != null && this.thirdCard.resetIfActive()) true else false
            if (isThirdVisible) {
                val item = getItemAt(2)
                return if (item != null) item.getResID() else null
            }
            val isFourthVisible = if (this.fourthCard != null && this.fourthCard.resetIfActive()) true else false
            if (isFourthVisible) {
                val item = getItemAt(3)
                return if (item != null) item.getResID() else null
            }
            return null
        }

    /**
     * Flips data.isExpanded, tracks impressions for the new state, fades the header and control,
     * then animates the cards and container between the compact stack and the expanded column over
     * 300 ms. Returns early while another animation runs.
     */
    fun toggleExpanded() {
        // Evaluated for its side effect on the cards
        visibleResId
        if (this.isAnimating) {
            return
        }

        if (this.data != null) {
            // Only false becomes true; true and null both become false, so a null state is treated
            // as expanded and collapses.
            this.data!!.isExpanded = (this.data!!.isExpanded == false)
        }
        // Tracking is enabled just before trackImpressions, so it always sends impressions for the
        // new state: every item when expanded, only the first when collapsed.
        this.setTrackingEnabled(true)
        this.trackImpressions()

        val shouldShow = if (this.data != null && this.data!!.isExpanded == true) true else false
        val expandIcon = this.expandCollapseIcon
        val subtitle = this.subtitle
        val title = this.title

        // Expanding fades the title and subtitle in and the control out; collapsing does the
        // reverse with shorter 150 ms fade-outs.
        if (shouldShow) {
            if (title != null) {
                AnimatorUtil.fadeIn(title, 200L).start()
            }
            if (subtitle != null) {
                AnimatorUtil.fadeIn(subtitle, 200L).start()
            }
            if (expandIcon != null) {
                AnimatorUtil.fadeOut(expandIcon, 50L, true).start()
            }
        } else {
            if (title != null) {
                AnimatorUtil.fadeOut(title, 150L, true).start()
            }
            if (subtitle != null) {
                AnimatorUtil.fadeOut(subtitle, 150L, true).start()
            }
            if (expandIcon != null) {
                AnimatorUtil.fadeIn(expandIcon, 200L).start()
            }
        }

        val expanded = if (this.data != null && this.data!!.isExpanded == true) true else false

        val f = this.fourthCard
        val t = this.thirdCard
        val s = this.secondCard
        val firstCard = this.firstCard

        val callback = this.callbackRef
        val globalGap = this.miniSpacing
        val globalOffset = this.stackOffset

        // Expanding unstacks every card before the animation and tells the host it is expanded and
        // not collapsed.
        if (expanded) {
            firstCard?.setStackedBehind(false)
            s?.setStackedBehind(false)
            t?.setStackedBehind(false)
            f?.setStackedBehind(false)

            if (callback != null) {
                val cb = callback.get()
                cb?.setExpandedState(true)
            }
            if (callback != null) {
                val cb = callback.get()
                cb?.setCollapsedState(false)
            }

            // Cards move from stack to column positions and scale to 1.0: with height 80, offset
            // 10 and miniSpacing 4, the second goes -8 to -90, the third 0 to -180 and the fourth
            // 0 to -270.
            val scaleSecond = createScaleAnimator(s, 0.95f, 1.0f)
            val translateSecond = createTranslationAnimator(s, -(2f * globalGap), -(this.currentItemHeight + globalOffset).toFloat())

            val scaleThird = createScaleAnimator(t, 0.9f, 1.0f)
            val translateThird = createTranslationAnimator(t, 0f, (-2.0f * (this.currentItemHeight + globalOffset)))

            val scaleFourth = createScaleAnimator(f, 0.85f, 1.0f)
            val translateFourth = createTranslationAnimator(f, 0f, (-3.0f * (this.currentItemHeight + globalOffset)))

            // Start height matches the compact height from updateLayout: item height, plus 2 *
            // miniSpacing if a second item exists, plus miniSpacing; the third and fourth slots
            // add 0 either way. With 80 and 4 and two or more items that is 92.
            val h1 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(0, this.data!!.items!!) != null) this.currentItemHeight else 0
            val h2 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(1, this.data!!.items!!) != null) this.miniSpacing*2 else 0
            val h3 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(2, this.data!!.items!!) != null) 0 else 0
            val h4 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(3, this.data!!.items!!) != null) 0 else 0
            val nextCount = (h1 + h2 + h3 + h4) + miniSpacing

            // End height adds one slot of height + offset per extra item: three items with 80 and
            // 10 give 80 + 90 + 90 + 4 = 264, so the container grows from 92 to 264.
            val expandH1 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(0, this.data!!.items!!) != null) this.currentItemHeight else 0
            val expandH2 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(1, this.data!!.items!!) != null) (this.currentItemHeight + globalOffset) else 0
            val expandH3 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(2, this.data!!.items!!) != null) (this.currentItemHeight + globalOffset) else 0
            val expandH4 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(3, this.data!!.items!!) != null) (this.currentItemHeight + globalOffset) else 0
            val expandedHeight = expandH1 + expandH2 + expandH3 + expandH4 + miniSpacing

            val heightAnimator = ValueAnimator.ofFloat(nextCount.toFloat(), expandedHeight.toFloat())
            heightAnimator.addUpdateListener { animation ->
                val layoutParams = stackContainer?.layoutParams
                layoutParams?.height = (animation.animatedValue as Float).toInt()
                stackContainer?.requestLayout()
            }

            val set = AnimatorSet()
            set.playTogether(scaleSecond, translateSecond, scaleThird, translateThird, scaleFourth, translateFourth, heightAnimator)
            set.setDuration(300)
            set.setInterpolator(FastOutSlowInInterpolator())
            // The end listener receives this view, while the host's showWithDefaults call runs
            // immediately, before the set starts.
            set.addListener(AeroBarResetEndListener(this))

            if (callback != null) {
                val cbHandle = callback.get()
                cbHandle?.let {
                    AeroBarVisibility.ShowDefaults.showWithDefaults(
                        it, false, true, true, 300L, AeroBarManager.getAeroBarDataList().size > 1
                    )
                }
            }
            set.start()
            this.isAnimating = true
        } else {
            if (callback != null) {
                val cb = callback.get()
                cb?.setCollapsedState(true)
            }

            val scaleSecond = createScaleAnimator(s, 1.0f, 0.95f)
            val translateSecond = createTranslationAnimator(s, -(this.currentItemHeight + globalOffset).toFloat(), -2.0f * globalGap)

            val scaleThird = createScaleAnimator(t, 1.0f, 0.9f)
            val translateThird = createTranslationAnimator(t, (-2.0f * (this.currentItemHeight + globalOffset)), 0f)

            val scaleFourth = createScaleAnimator(f, 1.0f, 0.85f)
            val translateFourth = createTranslationAnimator(f, (-3.0f * (this.currentItemHeight + globalOffset)), 0f)

            // Same formulas as the expand branch, swapped: for three items with height 80, offset
            // 10 and miniSpacing 4, the container shrinks from 264 to 92.
            val h1 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(0, this.data!!.items!!) != null) this.currentItemHeight else 0
            val h2 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(1, this.data!!.items!!) != null) (this.currentItemHeight + globalOffset) else 0
            val h3 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(2, this.data!!.items!!) != null) (this.currentItemHeight + globalOffset) else 0
            val h4 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(3, this.data!!.items!!) != null) (globalOffset + this.currentItemHeight) else 0
            val expandedHeight = h1 + h2 + h3 + h4 + miniSpacing

            val compH1 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(0, this.data!!.items!!) != null) this.currentItemHeight else 0
            val compH2 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(1, this.data!!.items!!) != null) (this.miniSpacing*2) else 0
            val compH3 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(2, this.data!!.items!!) != null) 0 else 0
            val compH4 = if (this.data != null && this.data!!.items != null && ListUtils2.getOrNull(3, this.data!!.items!!) != null) 0 else 0
            val compactHeight = compH1 + compH2 + compH3 + compH4 + miniSpacing

            val heightAnimator = ValueAnimator.ofFloat(expandedHeight.toFloat(), compactHeight.toFloat())
            heightAnimator.addUpdateListener { animation ->
                val layoutParams = stackContainer?.layoutParams
                layoutParams?.height = (animation.animatedValue as Float).toInt()
                stackContainer?.requestLayout()
            }

            val set = AnimatorSet()
            set.playTogether(scaleSecond, translateSecond, scaleThird, translateThird, scaleFourth, translateFourth, heightAnimator)
            set.setDuration(300)
            set.setInterpolator(FastOutSlowInInterpolator())
            set.addListener(AeroBarCollapseEndListener(this))

            // The host gets onCollapse and its collapsed defaults right away, so it changes state
            // at the start of the 300 ms animation, not at its end.
            if (callback != null) {
                val cbHandle = callback.get()
                cbHandle?.onCollapse()
            }
            if (callback != null) {
                val cbHandle = callback.get()
                cbHandle?.let {
                    AeroBarVisibility.ShowDefaults.showWithDefaults(
                        it, true, false, true, 300L, AeroBarManager.getAeroBarDataList().size > 1
                    )
                }
            }
            set.start()
            this.isAnimating = true
        }
    }
    /**
     * Applies the final positions, scales, header visibility, stacking and container height for
     * the current expanded state with no animation; setData and setupAeroBarItems call it after
     * the item size is set.
     */
    fun updateLayout() {
        val expanded : Boolean? = data?.isExpanded
        val isExpanded = expanded == true

        val firstCard = firstCard
        val callback = callbackRef
        val subtitle = subtitle
        val title = title

        // In this method globalOffset holds miniSpacing; the expanded slots use stackOffset
        // directly.
        val globalOffset = miniSpacing
        val secondTranslateTarget: Float
        val thirdTranslateTarget: Float
        val fourthTranslateTarget: Float
        val calculatedHeight: Int
        val targetScaleXForSecond: Float
        val targetScaleXForThird: Float
        val targetScaleXForFourth: Float
        val targetScaleYForSecond: Float
        val targetScaleYForThird: Float
        val targetScaleYForFourth: Float

        if (isExpanded) {
            // Expanded targets are whole slots: with height 80 and offset 10 the cards go to -90,
            // -180 and -270, and the height for three items is 80 + 90 + 90 + 4 = 264.
            val itemHeightAndOffset = (currentItemHeight + stackOffset).toFloat()
            secondTranslateTarget = -itemHeightAndOffset
            thirdTranslateTarget = -2 * itemHeightAndOffset
            fourthTranslateTarget = -3 * itemHeightAndOffset

            val h1 = if (data?.items != null && ListUtils2.getOrNull(0, data?.items!!) != null) currentItemHeight else 0
            val h2 = if (data?.items != null && ListUtils2.getOrNull(1, data?.items!!) != null) (currentItemHeight + stackOffset) else 0
            val h3 = if (data?.items != null && ListUtils2.getOrNull(2, data?.items!!) != null) (currentItemHeight + stackOffset) else 0
            val h4 = if (data?.items != null && ListUtils2.getOrNull(3, data?.items!!) != null) (currentItemHeight + stackOffset) else 0
            calculatedHeight = h1 + h2 + h3 + h4 + globalOffset

            targetScaleXForSecond = 1.0f
            targetScaleXForThird = 1.0f
            targetScaleXForFourth = 1.0f
            targetScaleYForSecond = 1.0f
            targetScaleYForThird = 1.0f
            targetScaleYForFourth = 1.0f

            title?.visibility = android.view.View.VISIBLE
            subtitle?.visibility = android.view.View.VISIBLE

            // The host's defaults are applied without an animation delay, since this path has no
            // animation.
            callback?.get()?.let {
                AeroBarVisibility.ShowDefaults.showWithDefaults(it, false, true, false, null, AeroBarManager.getAeroBarDataList().size > 1)
            }

            firstCard?.setStackedBehind(false)
            secondCard?.setStackedBehind(false)
            thirdCard?.setStackedBehind(false)
            fourthCard?.setStackedBehind(false)
        } else {
            // Compact targets: the second card at -2 * miniSpacing, the third and fourth at 0
            // behind it. Only the first two slots count toward height, so height 80 with
            // miniSpacing 4 and two or more items gives 80 + 8 + 4 = 92.
            val offsetMini = -2.0f * globalOffset
            secondTranslateTarget = offsetMini
            thirdTranslateTarget = 0.0f
            fourthTranslateTarget = 0.0f

            val h1 = if (data?.items != null && ListUtils2.getOrNull(0, data?.items!!) != null) currentItemHeight else 0
            val h2 = if (data?.items != null && ListUtils2.getOrNull(1, data?.items!!) != null) (globalOffset*2) else 0
            calculatedHeight = h1 + h2 + miniSpacing

            // Cards further back shrink in 0.05 steps, so the second, third and fourth read as
            // layers behind the first.
            targetScaleXForSecond = 0.95f
            targetScaleXForThird = 0.9f
            targetScaleXForFourth = 0.85f

            targetScaleYForSecond = 0.95f
            targetScaleYForThird = 0.9f
            targetScaleYForFourth = 0.85f

            title?.visibility = android.view.View.GONE
            subtitle?.visibility = android.view.View.GONE

            callback?.get()?.let {
                AeroBarVisibility.ShowDefaults.showWithDefaults(it, true, false, false, null, AeroBarManager.getAeroBarDataList().size > 1)
            }

            // In the compact state only the first card is in front; every other card is marked as
            // stacked behind.
            firstCard?.setStackedBehind(false)
            secondCard?.setStackedBehind(true)
            thirdCard?.setStackedBehind(true)
            fourthCard?.setStackedBehind(true)
        }

        // Each property is written only when it differs; with a null card the comparison is
        // against null, the check passes and the safe-call write does nothing.
        if (secondCard?.translationY != secondTranslateTarget) {
            secondCard?.translationY = secondTranslateTarget
        }
        if (thirdCard?.translationY != thirdTranslateTarget) {
            thirdCard?.translationY = thirdTranslateTarget
        }
        if (fourthCard?.translationY != fourthTranslateTarget) {
            fourthCard?.translationY = fourthTranslateTarget
        }

        if (secondCard?.scaleX != targetScaleXForSecond) {
            secondCard?.scaleX = targetScaleXForSecond
        }
        if (secondCard?.scaleY != targetScaleYForSecond) {
            secondCard?.scaleY = targetScaleYForSecond
        }

        if (thirdCard?.scaleX != targetScaleXForThird) {
            thirdCard?.scaleX = targetScaleXForThird
        }
        if (thirdCard?.scaleY != targetScaleYForThird) {
            thirdCard?.scaleY = targetScaleYForThird
        }

        if (fourthCard?.scaleX != targetScaleXForFourth) {
            fourthCard?.scaleX = targetScaleXForFourth
        }
        if (fourthCard?.scaleY != targetScaleYForFourth) {
            fourthCard?.scaleY = targetScaleYForFourth
        }

        // The height is written and layout requested only when it differs. With no container or no
        // params the check fails, but both calls are then no-ops.
        val lp = stackContainer?.layoutParams
        val heightMatches = (stackContainer != null && lp != null && lp.height == calculatedHeight)

        if (!heightMatches) {
            lp?.let {
                lp.height = calculatedHeight
            }
            stackContainer?.requestLayout()
        }
    }


    /**
     * Sends one impression for the item in the given slot, labelled with item count, expanded flag
     * and the index as strings; returns silently when data, items or that slot is missing.
     */
    fun trackItemImpression(index: Int) {
        if (this.data == null || this.data!!.items == null) {
            return
        }

        val item = ListUtils2.getOrNull(index, this.data!!.items!!)
        if (item == null) {
            return
        }

        val cardCountCategory = if (this.data != null && this.data!!.items != null) this.data!!.items!!.size.toString() else null
        val isExpandedCategory = if (this.data == null || this.data!!.isExpanded == null) null else this.data!!.isExpanded.toString()
        AeroBarTrackingHelper.trackImpression(item, cardCountCategory, isExpandedCategory, index.toString())
    }

    /**
     * Skips only when shouldTrackImpression is exactly false, so null counts as enabled. Tracking
     * is disabled before sending, so repeat calls send nothing until setTrackingEnabled(true).
     */
    fun trackImpressions() {
        val shouldTrack = if (data != null) data!!.shouldTrackImpression else null

        if (shouldTrack == false) {
            return
        }
        setTrackingEnabled(false)

        val expanded = if (data != null) data!!.isExpanded == true else false

        // Expanded sends one impression per item in the list, including items beyond the four
        // shown cards; collapsed sends only the first item's.
        if (expanded) {
            if (this.data != null && this.data!!.items != null) {
                var index = 0
                for (item in this.data!!.items!!) {
                    trackItemImpression(index)
                    index++
                }
            }
        } else {
            trackItemImpression(0)
        }
    }

    /**
     * Writes the flag into the data, when present, and passes the same value to the host's
     * setShowing.
     */
    fun setTrackingEnabled(enabled: Boolean) {
        if (data != null) {
            data!!.shouldTrackImpression= enabled
        }
        val callback = callbackRef
        if (callback != null) {
            callback.get()?.setShowing(enabled)
        }
    }

    /**
     * Returns null when data or items is missing or the slot is empty, so callers need not check
     * the list size.
     */
    fun getItemAt(index: Int): AeroBarData? {
        if (data != null && data!!.items != null) {
            return ListUtils2.getOrNull(index, data!!.items!!)
        }
        return null
    }

    /**
     * A null value is stored and nothing else changes, so the views keep showing the previous
     * items.
     */
    override fun setData(newData: MultiCardAeroBarData?) {
        this.data = newData
        if (newData == null) {
            return
        }

        val expandIcon = this.expandCollapseIcon
        if (expandIcon != null) {
            val itemCount = if (newData.items != null) newData.items!!.size else 0
            // The control is shown only for two or more items in a state that is exactly not
            // expanded; a null state hides it.
            val showCollapse = itemCount > 1 && data != null && data!!.isExpanded == false
            expandIcon.visibility = if (showCollapse) VISIBLE else GONE
        }

        // The host's collapsed flag is true only when isExpanded is exactly false.
        callbackRef?.get()?.setCollapsedState(data != null && data!!.isExpanded == false)

        title?.let { t ->
            AtomicViewUtils.setTextData(t, ZTextData.create(45, newData.title, textColor = R.color.sushi_black))
        }

        subtitle2?.let { s ->
            AtomicViewUtils.setTextData(s, ZTextData.create(22, newData.subtitle2, textColor = R.color.sushi_red_500))
        }

        // The subtitle text is written only when it changes; a null subtitle in the new data
        // clears the text.
        if (subtitle?.text != newData.subtitle?.text) {
            subtitle?.text = newData.subtitle?.text
        }

        // Title and subtitle show only when isExpanded is exactly true, matching the visibility
        // updateLayout sets later in this method.
        title?.let { t ->
            val showTitle = newData.isExpanded == true
            t.visibility = if (showTitle) VISIBLE else GONE
        }

        // The first two flags are false and false when isExpanded is null, so that state is
        // neither collapsed nor expanded for the host.
        callbackRef?.get()?.let { implementation ->
            val isExpanded = newData.isExpanded == true

            AeroBarVisibility.ShowDefaults.showWithDefaults(
                implementation, 
                newData.isExpanded == false, 
                isExpanded, 
                false, 
                null, 
                AeroBarManager.getAeroBarDataList().size > 1)
        }

        subtitle?.let { s ->
            val showSubtitle = newData.isExpanded == true
            s.visibility = if (showSubtitle) VISIBLE else GONE
        }

        // Only items 0 to 3 get a card; any further items are not shown but still count toward the
        // item-count labels and expanded impressions.
        val item0 = if (newData.items != null) ListUtils2.getOrNull(0, newData.items!!) else null
        val item1 = if (newData.items != null) ListUtils2.getOrNull(1, newData.items!!) else null
        val item2 = if (newData.items != null) ListUtils2.getOrNull(2, newData.items!!) else null
        val item3 = if (newData.items != null) ListUtils2.getOrNull(3, newData.items!!) else null

        // A present item makes the card visible and binds it; a missing item hides the card with
        // GONE, and the same rule repeats for each slot.
        val f = firstCard
        item0?.let { item ->
            f?.visibility = VISIBLE
            f?.setVisibility(true)
            f?.bind(item)
        }
        f?.takeIf { item0 == null }?.let { view ->
            view.visibility = GONE
        }

        val s = secondCard
        item1?.let { item ->
            s?.visibility = VISIBLE
            s?.setVisibility(true)
            s?.bind(item)
        }
        s?.takeIf { item1 == null }?.let { view ->
            view.visibility = GONE
        }

        val t = thirdCard
        item2?.let { item ->
            t?.visibility = VISIBLE
            t?.setVisibility(true)
            t?.bind(item)
        }
        t?.takeIf { item2 == null }?.let { view ->
            view.visibility = GONE
        }

        val fo = fourthCard
        item3?.let { item ->
            fo?.visibility = VISIBLE
            fo?.setVisibility(true)
            fo?.bind(item)
        }
        fo?.takeIf { item3 == null }?.let { view ->
            view.visibility = GONE
        }

        // An item height of exactly 0 means no size yet: setupAeroBarItems is posted to run later
        // on the first card's queue, and this call returns before sizing and updateLayout. With no
        // first card nothing is posted.
        val shouldRetryLayout = newData.currentAeroBarItemHeight != null && newData.currentAeroBarItemHeight == 0
        if (shouldRetryLayout) {
            firstCard?.post {
                setupAeroBarItems(this@MultiCardAeroBarView)
            }
            return
        }

        // A null size keeps the view's previous value, so switching data without sizes reuses the
        // last measured card size.
        val height = newData.currentAeroBarItemHeight ?: currentItemHeight
        currentItemHeight = height

        val width = newData.currentAeroBarItemWidth ?: currentItemWidth
        currentItemWidth = width

        // Every card gets the same size, which the slot arithmetic in updateLayout and the
        // animations relies on.
        firstCard?.setItemSize(width, currentItemHeight)

        secondCard?.setItemSize(currentItemWidth, currentItemHeight)

        thirdCard?.setItemSize(currentItemWidth, currentItemHeight)

        fourthCard?.setItemSize(currentItemWidth, currentItemHeight)

        // Runs last so the translation targets and container height use the size just set.
        updateLayout()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Returns an unstarted animator that writes translationY on each frame; with a null card
         * it still runs but changes nothing, so callers can always add it to a set.
         */
        @JvmStatic
        fun createTranslationAnimator(
            card: V2AeroBarItemViewWrapper?,
            start: Float,
            end: Float
        ): ValueAnimator {
            val animator = ValueAnimator.ofFloat(start, end)
            animator.addUpdateListener { animation ->
                card?.translationY = animation.animatedValue as Float
            }
            return animator
        }

        /**
         * Writes the same value to scaleX and scaleY each frame; like the translation animator it
         * is returned unstarted and tolerates a null card.
         */
        @JvmStatic
        fun createScaleAnimator(
            card: V2AeroBarItemViewWrapper?,
            start: Float,
            end: Float
        ): ValueAnimator {
            val animator = ValueAnimator.ofFloat(start, end)
            animator.addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                card?.scaleX = scale
                card?.scaleY = scale
            }
            return animator
        }

        // Measures the first card (or falls back to defaults) and applies that size to every card.
        private fun setupAeroBarItems(view: MultiCardAeroBarView) {
            val firstCard = view.firstCard

            // Reads the first card's current size when the posted call runs; if it is still 0, the
            // stored size stays 0 and the next setData with this data posts another pass.
            view.currentItemHeight = if (firstCard != null) firstCard.height else view.getResources().getDimensionPixelOffset(R.dimen.size_80)

            // Without a first card, the width falls back to screen width minus a spacing dimension
            // and the height to a fixed dimension.
            view.currentItemWidth = if (firstCard != null) firstCard.width else (AtomicViewUtils.getScreenWidth() - view.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_loose))

            val width = view.currentItemWidth
            val height = view.currentItemHeight

            firstCard?.setItemSize(width, height)

            view.secondCard?.setItemSize(view.currentItemWidth, view.currentItemHeight)

            view.thirdCard?.setItemSize(view.currentItemWidth, view.currentItemHeight)

            view.fourthCard?.setItemSize(view.currentItemWidth, view.currentItemHeight)

            // The host is told the expanded state before the size is stored and before
            // onItemSizeChanged is called.
            val interaction = view.callbackRef?.get()
            interaction?.setExpandedState(view.data != null && view.data!!.isExpanded==true)

            // Writing the size back into the data lets a later setData with the same data take the
            // direct sizing path instead of posting again.
            if (view.data != null) {
                view.data!!.currentAeroBarItemHeight =view.currentItemHeight
            }

            if (view.data != null) {
                view.data!!.currentAeroBarItemWidth = view.currentItemWidth
            }

            // Arguments are passed height first, then width.
            interaction?.onItemSizeChanged(view.currentItemHeight, view.currentItemWidth)

            // Runs after sizes are stored so the layout uses the measured height, since setData
            // returned before its own updateLayout.
            view.updateLayout()
        }
    }
}
