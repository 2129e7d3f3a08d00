/*
 * Shows up to four pinned locations in a fixed two-by-two grid of inner views, with each slot
 * sized from the screen width. setData keeps the bound list and lays out the slots, while
 * lastItemCount remembers the previous size so that a slot newly filled at that index fades, grows
 * and slides in instead of appearing at once. All four inner views report user actions to one
 * shared PinnedLocationInteractionListener. That listener forwards most events straight to the
 * adapter listeners. For a selection, it first animates the following items into the tapped slot
 * and tells the adapter only when the animation ends.
 */
package com.zomato.library.locations.search.recyclerview.data

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class PinnedLocationView(context: Context,
                         attrs: AttributeSet? = null,
                         defStyleAttr: Int = 0,
                         listener: LocationsAdapter.LocationAdapterListener?,
                         sheetListener: LocationsAdapter.SheetListener?
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<PinnedLocationItemData> {
    /**
     * Last bound data; the interaction listener reads it to work out which slot a selected item
     * sits in and how many items follow it.
     */
    private var pinnedData: PinnedLocationItemData? = null

    /**
     * Slot order used throughout: index 0 is top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
     */
    private val topLeftView: PinnedInnerLocationItemView
    private val topRightView: PinnedInnerLocationItemView
    private val bottomLeftView: PinnedInnerLocationItemView
    private val bottomRightView: PinnedInnerLocationItemView

    /**
     * Null until the first bind with a non-null list, then the size of the last list shown (0 when
     * it was empty); it decides which slot animates in.
     */
    private var lastItemCount: Int? = null

    /**
     * Events the inner item views raise; PinnedLocationInteractionListener turns each into an
     * adapter or sheet listener call.
     */
    interface PinnedLocationCallbacks {
        fun onItemTapped(data: LocationItemData)
        fun onItemLongPressed(data: LocationItemData)
        fun onBottomSheetRequested(data: GenericBottomSheetData)

        fun onItemDeleted(data: LocationItemData)
        fun onItemSelected(data: LocationItemData)
        fun onItemIdentifierTapped(data: LocationItemData)
        fun onItemActionTapped(data: LocationItemData)
    }

    /**
     * The layout must be inflated into this view before findViewById can find the four slots; one
     * interaction listener instance is shared by all of them.
     */
    init {
        val interactionListener = PinnedLocationInteractionListener(listener, this, sheetListener)
        inflate(context, R.layout.pinned_horizontal_rv, this)
        topLeftView = findViewById(R.id.pin_top_left)
        topRightView = findViewById(R.id.pin_top_right)
        bottomLeftView = findViewById(R.id.pin_bottom_left)
        bottomRightView = findViewById(R.id.pin_bottom_right)

        topLeftView.interaction = interactionListener
        topRightView.interaction = interactionListener
        bottomLeftView.interaction = interactionListener
        bottomRightView.interaction = interactionListener

    }


    /**
     * A null list leaves every slot as it was; only a non-null list updates the grid and
     * lastItemCount.
     */
    private fun setInitialData(data: PinnedLocationItemData) {
        data.data?.let { dataList ->
            if (dataList.isEmpty()) {
                topLeftView.visibility = View.GONE
                topRightView.visibility = View.GONE
                bottomLeftView.visibility = View.GONE
                bottomRightView.visibility = View.GONE
                lastItemCount = 0
                return

            }
            // Walks the four slots in order; a slot with no matching item is hidden.
            repeat(4) { index ->
                val item: LocationItemData? = NullSafeUtils.getOrNull(index, dataList)
                val view = when(index) {
                    INITIAL_INDEX -> topLeftView
                    1 -> topRightView
                    2 -> bottomLeftView
                    3 -> bottomRightView
                    else -> null
                } as? PinnedInnerLocationItemView

                item?.let {
                    // On the first bind, or for any slot other than the one at the old count, the
                    // item is set without animation. Example: going from 2 items to 3 sets slots 0
                    // and 1 directly and animates slot 2, the newly added position.
                    if (lastItemCount == null || lastItemCount != index) {
                        view?.setData(it)
                        view?.visibility = View.VISIBLE
                        view?.apply {
                            layoutParams = layoutParams?.apply {
                                // A lone item spans the screen minus two base paddings; otherwise
                                // each slot takes half of the screen minus three paddings.
                                // Example: a 1080px screen with 16px padding gives 1048px for one
                                // item, else (1080 - 48) / 2 = 516px.
                                width = if (index == INITIAL_INDEX  && dataList.size == 1) {
                                    AtomicViewUtils.getScreenWidth() - (this@PinnedLocationView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)*2)
                                } else {
                                    (AtomicViewUtils.getScreenWidth()
                                            - (this@PinnedLocationView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)*3)) / 2
                                }
                                // Every shown slot gets the same fixed height.
                                height = this@PinnedLocationView.context.resources.getDimensionPixelOffset(R.dimen.size_100)
                            }
                        }
                    } else if (view != null) {
                        // The item placed at the previous item count's slot animates in
                        view.setData(it)
                        // The new item fades in, its height grows from 0 to size_100 by writing
                        // layoutParams on each frame, and it slides in from one column width to
                        // translationX 0, all over 200ms.
                        val alpha = AnimatorUtil.fadeIn(view, 200L)

                        val height = ValueAnimator.ofFloat(0f, resources.getDimension(R.dimen.size_100)).apply {
                            duration = 200L
                            addUpdateListener { view.layoutParams.height = (it.animatedValue as Float).toInt(); view.requestLayout() }
                        }

                        val slide = createSlideAnimator(view, true)

                        val animatorSet = AnimatorSet().apply {
                            playTogether(alpha, height, slide)
                            duration = 200L
                            interpolator = LinearInterpolator()
                            // Once the animations end, the reset listener sets the width, which
                            // this branch never touches, along with the final height.
                            addListener(PinnedItemLayoutResetListener(view, index, dataList, this@PinnedLocationView))
                        }

                        animatorSet.start()
                    }
                    // A slot with an item is made fully opaque again, undoing the zero alpha set
                    // when it was hidden.
                    view?.alpha = 1f
                } ?: run {
                    // Empty slots are removed from layout and made transparent, so a later
                    // animate-in starts from invisible.
                    view?.visibility = View.GONE
                    view?.alpha = 0f
                }

            }

            // Stored after the loop so that every slot in this pass compares against the previous
            // size, not the new one.
            lastItemCount = dataList.size
            // Selection animations move slots with translationX/Y and leave them there; resetting
            // every slot here puts each item back in its own grid cell for the new data.
            with(topLeftView) {
                translationX = 0f
                translationY = 0f
            }
            with(topRightView) {
                translationX = 0f
                translationY = 0f
            }
            with(bottomLeftView) {
                translationX = 0f
                translationY = 0f
            }
            with(bottomRightView) {
                translationX = 0f
                translationY = 0f
            }
        }
    }


    /**
     * Applies the same width rule and fixed height as the direct path once an animate-in ends,
     * using the index and list captured when the animation started.
     */
    class PinnedItemLayoutResetListener(private val view: PinnedInnerLocationItemView,
                                        private val index: Int, private val items: List<LocationItemData>,
                                        private val pinnedView: PinnedLocationView
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.apply {
                layoutParams = layoutParams?.apply {
                    width = if (index == INITIAL_INDEX  && items.size == 1) {
                        AtomicViewUtils.getScreenWidth() - pinnedView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)*2
                    } else {
                        (AtomicViewUtils.getScreenWidth()
                                - pinnedView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)*3) / 2
                    }
                    height = pinnedView.context.resources.getDimensionPixelOffset(R.dimen.size_100)
                }
            }
        }
    }

    /**
     * Animates translationX over 200ms between one column width and 0: from the width to 0 when
     * toLeft, the reverse otherwise. Example: with a 1080px screen and 16px padding, toLeft runs
     * 516 → 0.
     */
    private fun createSlideAnimator(view: PinnedInnerLocationItemView, toLeft: Boolean = true) =
        ValueAnimator.ofFloat(
            if (toLeft) {
                ((AtomicViewUtils.getScreenWidth()
                        - (resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)*3)) / 2).toFloat()
            } else 0f,
            if (toLeft)  0f else ((AtomicViewUtils.getScreenWidth()
                    - (resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)*3)) / 2).toFloat()).apply {
            duration = 200L
            addUpdateListener { view.translationX = it.animatedValue as Float }
        }

    /**
     * A null argument is stored but leaves the grid unchanged.
     */
    override fun setData(data: PinnedLocationItemData?) {
        pinnedData = data
        pinnedData?.let {
            setInitialData(it)
        }
    }

    companion object {
        /**
         * Slot index of the top-left view.
         */
        const val INITIAL_INDEX = 0

        /**
         * Moves translationX from 0 to the given pixel offset. No duration is set here, so the
         * value comes from the AnimatorSet it is played in.
         */
        fun createTranslationXAnimator(view: PinnedInnerLocationItemView, targetTranslationXProportion: Float) =
            ValueAnimator.ofFloat(
                0f,
                targetTranslationXProportion).apply {
                addUpdateListener { view.translationX = it.animatedValue as Float }
            }
    }

    /**
     * Maps each inner-view callback one-to-one onto a LocationAdapterListener or SheetListener
     * call; a null listener silently drops that event.
     */
    class PinnedLocationInteractionListener(
                                            private val listener: LocationsAdapter.LocationAdapterListener?,
                                            private val pinnedView: PinnedLocationView,
                                            private val sheetListener: LocationsAdapter.SheetListener?) : PinnedLocationCallbacks {
        override fun onItemTapped(data: LocationItemData) {
            listener?.onLocationPinned(data)
        }

        override fun onItemLongPressed(data: LocationItemData) {
            listener?.onLocationShared(data)
        }

        override fun onBottomSheetRequested(data: GenericBottomSheetData) {
            sheetListener?.showBottomSheet(data)
        }

        override fun onItemDeleted(data: LocationItemData) {
            listener?.onLocationEdit(data)
        }

        // The items after the tapped one slide into its place before the listener is told
        override fun onItemSelected(data: LocationItemData) {
            // width is one column plus one padding, the horizontal distance between the two
            // columns' left edges. Example: 1080px screen, 16px padding → 516 + 16 = 532px.
            val resources = pinnedView.resources
            val xPadding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            val width: Float = ((AtomicViewUtils.getScreenWidth() - (xPadding*3)) / 2 + xPadding).toFloat()
            pinnedView.apply {
                val shiftView = topRightView
                val bottomLeftView = bottomLeftView
                val bottomRightView = bottomRightView

                // Counts the bound items, 0 when nothing is bound; it decides which following
                // items exist to animate.
                val itemCount: Int = pinnedView.pinnedData?.data?.size ?: 0

                // The tapped item is found by comparing it with ==, which uses equals, against
                // each slot's item in order. If it matches none of the four, no animation runs and
                // the listener is never told.
                val topLeftData = pinnedView.pinnedData?.data?.let { NullSafeUtils.getOrNull(INITIAL_INDEX, it) }

                // Top-left case: top-left fades out, top-right moves left into its cell, and
                // bottom-left moves right and up into the top-right cell. Bottom-right moves left
                // into the bottom-left cell.
                if (data == topLeftData) {
                    val itemHeight = resources.getDimension(R.dimen.size_100)
                    val shift = createTranslationXAnimator(shiftView, - width)
                    val topLeftFade = AnimatorUtil.fadeOut(topLeftView,200L, false)

                    val leftShift = createTranslationXAnimator(bottomLeftView, width)
                    // The upward move is one item height plus one padding. Example: a 200px item
                    // with 16px padding lifts bottom-left by 216px.
                    val bottomHeight = resources.getDimension(R.dimen.sushi_spacing_base)+itemHeight
                    val verticalLeftShift = ValueAnimator.ofFloat(0f, -bottomHeight).apply {
                        addUpdateListener { bottomLeftView.translationY = it.animatedValue as Float }
                    }
                    val rightShift = createTranslationXAnimator(bottomRightView, -width)
                    val firstSet = AnimatorSet().apply {

                    }

                    val secondSet = AnimatorSet().apply {

                    }
                    // Both layers are played together, so all parts run at once. The 200ms
                    // duration and FastOutSlowIn interpolator set on mainSet apply to every child
                    // animator.
                    val mainSet = AnimatorSet()
                    val firstLayer = mutableListOf<Animator>()
                    val secondLayer = mutableListOf<Animator>(
                    )

                    firstLayer.apply {
                        add(topLeftFade)
                        // Each move is added only when an item exists in that slot. Example: with
                        // 3 items, the layers hold the fade, the top-right shift and both
                        // bottom-left moves.
                        if (itemCount > 1) add(shift)
                    }
                    if (itemCount > 2) {
                        secondLayer.apply {
                            add(leftShift)
                            add(verticalLeftShift)
                        }
                    }
                    if (itemCount > 3) {
                        secondLayer.apply {
                            add(rightShift)
                        }
                    }

                    firstSet.playTogether(firstLayer)
                    secondSet.playTogether(secondLayer)

                    mainSet.apply {
                        playTogether(firstSet, secondSet)
                        duration = 200L
                        interpolator = FastOutSlowInInterpolator()
                        addListener(ItemPinAnimationEndListener(listener, data))
                    }
                    mainSet.start()

                } else {
                    val topRightData = pinnedView.pinnedData?.data?.let { NullSafeUtils.getOrNull(1, it) }
                    // Top-right case: top-right fades, and the bottom items shift into the cells
                    // before them, just as in the top-left case.
                    if (data == topRightData) {
                        val animator = AnimatorUtil.fadeOut(shiftView, 200L, false)
                        val shiftLeft = createTranslationXAnimator(bottomLeftView, width)
                        val sheight = resources.getDimension(R.dimen.size_100)

                        val bottomHeight = resources.getDimension(R.dimen.sushi_spacing_base)+sheight
                        val verticalLeftShift = ValueAnimator.ofFloat(0f, -bottomHeight).apply {
                            addUpdateListener { bottomLeftView.translationY = it.animatedValue as Float }
                        }
                        val shiftRight = createTranslationXAnimator(bottomRightView, -width)

                        val mainSet = AnimatorSet()
                        val firstLayer = mutableListOf<Animator>(animator)

                        // With exactly two items nothing moves into the top-right cell. Top-left
                        // instead widens from one column to the screen width minus
                        // sushi_spacing_loose.
                        if (itemCount == 2) {
                            val slide = ValueAnimator.ofFloat(((AtomicViewUtils.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)*3) / 2).toFloat(), (AtomicViewUtils.getScreenWidth() - resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)).toFloat()).apply {
                                duration = 200L
                                // The left item takes the value as its width.
                                addUpdateListener { animation ->
                                    (animation.animatedValue as? Float)?.let {
                                        topLeftView.layoutParams?.let { params ->
                                            params.width = it.toInt()
                                            topLeftView.requestLayout()
                                        }
                                    }
                                }
                            }
                            firstLayer.add(slide)
                        }
                        // The bottom-left item moves up into the top-right cell only when a third
                        // item exists; bottom-right follows only when a fourth exists.
                        if (itemCount > 2) {
                            firstLayer.add(shiftLeft)
                            firstLayer.add(verticalLeftShift)
                        }
                        if (itemCount > 3) firstLayer.add(shiftRight)

                        mainSet.apply {
                            playTogether(firstLayer)
                            duration = 200L
                            interpolator = FastOutSlowInInterpolator()
                            addListener(ItemMoveAnimationEndListener(listener, data))
                        }
                        mainSet.start()

                    } else {
                        // Bottom-left case: it slides from one column width back to 0 while fading
                        // out. Bottom-right, if present, moves left into its cell.
                        val bottomLeftData = pinnedView.pinnedData?.data?.let { NullSafeUtils.getOrNull(2, it) }
                        if (data == bottomLeftData) {
                            val animator = createSlideAnimator(bottomLeftView)
                            val fadeOut = AnimatorUtil.fadeOut(bottomLeftView, 200L, false)
                            val shift = createTranslationXAnimator(bottomRightView, -width)
                            val mainSet = AnimatorSet()
                            val firstLayer = mutableListOf<Animator>(animator, fadeOut)
                            if (itemCount > 3) firstLayer.add(shift)
                            mainSet.apply {
                                playTogether(firstLayer)
                                duration = 200L
                                interpolator = FastOutSlowInInterpolator()
                                addListener(ItemSelectAnimationEndListener(listener, data))
                            }
                            mainSet.start()

                        } else {
                            val bottomRightData = pinnedView.pinnedData?.data?.let { NullSafeUtils.getOrNull(3, it) }
                            // Bottom-right case: nothing follows this slot, so only its own slide
                            // and fade run before the listener is told.
                            if (data == bottomRightData) {
                                val animator = createSlideAnimator(bottomRightView)
                                val fadeOut = AnimatorUtil.fadeOut(bottomRightView, 200L, false)
                                val mainSet = AnimatorSet().apply {
                                    playTogether(fadeOut, animator)
                                    duration = 200L
                                    interpolator = FastOutSlowInInterpolator()
                                    addListener(ItemDeleteAnimationEndListener(listener, data))
                                }
                                mainSet.start()

                            }
                        }
                    }
                }
            }
        }

        /**
         * Forwards only when the item has an identifier; otherwise the tap is ignored.
         */
        override fun onItemIdentifierTapped(data: LocationItemData) {
            data.identifier?.let { listener?.onLocationTagChanged(data, it) }
        }

        override fun onItemActionTapped(data: LocationItemData) {
            listener?.onLocationRemoved(data)
        }
    }

}
