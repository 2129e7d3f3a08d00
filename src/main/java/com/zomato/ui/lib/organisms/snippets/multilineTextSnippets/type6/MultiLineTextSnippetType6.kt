/*
 * Binds MultiLineTextSnippetDataType6 in three parts. The top area has a title, two subtitles, a
 * button, a separator, a right image and an optional countdown. The middle area has a title and an
 * icon that rotates as it expands or collapses a list of MultilineTextSnippetType1 rows. The
 * bottom strip is optional and has a title, an icon and a background color. setData runs the top,
 * middle and bottom setup in that order and ignores null. The running CountDownTimer is kept in
 * countDownTimer so that each bind cancels the previous one before it may start another.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.lottie.ZLottieImageView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetType1
import com.zomato.ui.lib.utils.LayoutUtils

class MultiLineTextSnippetType6 @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet), DataBindable<MultiLineTextSnippetDataType6> {

    /**
     * All views are nullable and every use goes through ?., so a layout missing an id leaves that
     * part unbound instead of crashing.
     */
    private val titleView: ZTextView?
    private val subtitle1View: ZTextView?
    private val subtitle2View: ZTextView?
    private val bottomButton: ZButton?
    private val rightLottieImage: ZLottieImageView?
    internal val timerText: ZTextView?
    private val bottomSeparator: ZSeparator?
    private val midTitle: ZTextView?
    private val midSuffixIcon: com.zomato.ui.atomiclib.atom.ZIconFontTextView?
    private val itemContainer: LinearLayout?

    private val bottomTitle: ZTextView?
    private val bottomIcon: com.zomato.ui.atomiclib.atom.ZIconFontTextView?
    private val bottomContainerView: View?

    init {
        // Passing this as root attaches the layout to this view and returns this, so the view
        // below is the snippet itself and the padding and background apply to it.
        val view: View = inflate(context, R.layout.layout_multi_line_text_snippet_type_6, this)

        titleView = view.findViewById(R.id.tv_title)
        subtitle1View = view.findViewById(R.id.tv_subtitle1)
        subtitle2View = view.findViewById(R.id.tv_subtitle2)
        bottomButton = view.findViewById(R.id.btn_bottom)
        rightLottieImage = view.findViewById(R.id.lottie_end)
        timerText = view.findViewById(R.id.tv_top_end)
        bottomSeparator = view.findViewById(R.id.separator_bottom)
        midTitle = view.findViewById(R.id.tv_mid_title)
        midSuffixIcon = view.findViewById(R.id.iftv_mid_suffix)
        itemContainer = view.findViewById(R.id.item_container)
        bottomTitle = view.findViewById(R.id.tv_bottom_title)
        bottomIcon = view.findViewById(R.id.iftv_bottom)
        bottomContainerView = view.findViewById(R.id.cl_bottom_container)



        AtomicViewUtils.setViewPadding(
            view, AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context), null
        )

        // The background uses sushi_white, sushi_grey_200 and the macro and pico spacings; it is
        // set once here and setData never changes it.
        AtomicViewUtils.setViewBackground(
            view,
            ContextCompat.getColor(context, R.color.sushi_white),
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context),
            ContextCompat.getColor(context, R.color.sushi_grey_200),
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context),
            null
        )
    }

    private fun setupBottomContainer(type: MultiLineTextSnippetDataType6) {

        // Title
        bottomTitle?.let { title ->
            AtomicViewUtils.setZTextData(
                title,
                ZTextData.create(23, type.bottomContainer?.title)
            )
        }

        // Clears any end drawable on the bottom title so a recycled view carries none over.
        bottomTitle?.setTextDrawableEnd(null)

        // Icon
        type.bottomContainer?.title?.let { titleData ->
            bottomIcon?.let { icon ->
                AtomicViewUtils.setZIconData(
                    icon,
                    ZIconData.create(titleData.suffixIcon)
                )
            }

            bottomIcon?.setTextColor(
                ZColorData.create(titleData.color).getColor(context)
            )
        } ?: bottomIcon?.setVisibility(View.GONE)

        // Container
        type.bottomContainer?.bgColor?.let { bgColor ->
            bottomContainerView?.setBackgroundColor(ZColorData.create(bgColor).getColor(context))
        } ?: bottomContainerView?.setBackgroundColor(
            ContextCompat.getColor(context, android.R.color.transparent)
        )

        // A null bgColor above resets the strip to transparent so no color carries over; the strip
        // itself is shown only when bottomContainer exists.
        type.bottomContainer?.let { bottomContainerView?.visibility = View.VISIBLE }
            ?: bottomContainerView?.setVisibility(View.GONE)
    }

    private fun setupMiddleContainer(type: MultiLineTextSnippetDataType6) {

        // Title
        midTitle?.let { title ->
            AtomicViewUtils.setZTextData(
                title,
                ZTextData.create(57, type.midContainer?.title)
            )
        }

        // Icon
        midSuffixIcon?.let { icon ->
            AtomicViewUtils.setIconData(icon, type.midContainer?.endIcon)
        }
        // The icon and the title get listeners built from the same arguments, so a tap on either
        // is handled alike.
        midSuffixIcon?.setOnClickListener(MultilineTextClickListener(0, type, this))

        midTitle?.setOnClickListener(MultilineTextClickListener(0, type, this))

        // Set initial visibility
        showHideMidContainer(type, false)
    }

    private fun setupTopContainer(type: MultiLineTextSnippetDataType6) {

        titleView?.let {
            AtomicViewUtils.setZTextData(it, ZTextData.create(23, type.topContainer?.title))
        }

        subtitle1View?.let {
            AtomicViewUtils.setZTextData(it, ZTextData.create(38, type.topContainer?.subtitle1))
        }

        subtitle2View?.let {
            AtomicViewUtils.setZTextData(it, ZTextData.create(23, type.topContainer?.subtitle2))
        }

        bottomButton?.setData(type.topContainer?.bottomButton, R.dimen.dimen_0)
        bottomSeparator?.let {
            AtomicViewUtils.setSeparatorConfig(it, type.topContainer?.bottomSeparator)
        }

        rightLottieImage?.setData(
            ZImageData.create(type.topContainer?.rightContainer?.rightImageData)
        )

        // Set after setData so both the Lottie view and the plain image view fill the container,
        // whatever sizes setData left on them.
        rightLottieImage?.lottieAnimationView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        rightLottieImage?.lottieAnimationView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

        rightLottieImage?.imageView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        rightLottieImage?.imageView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

        val timerData = type.topContainer?.rightContainer?.timerData
        // Cancelling comes before the early returns, so a rebind with no timer, or a zero timer,
        // also stops the old countdown instead of letting it keep ticking on this recycled view.
        countDownTimer?.cancel()
        countDownTimer = null
        if (timerData == null) {
            timerText?.visibility = View.GONE
            return
        }
        // A null duration counts as 0; any duration under 1 second hides the timer, e.g. 0 gives 0
        // ms and is hidden, while 5 gives 5000 ms and is shown.
        if ((timerData.duration ?: 0L) * 1000L < 1000L) {
            timerText?.visibility = View.GONE
            return
        }
        timerText?.visibility = View.VISIBLE
        timerText?.let {
            AtomicViewUtils.setZTextData(it, ZTextData.create(47, timerData.title))
        }
        // The shown text is the duration number itself, replacing the text taken from the title,
        // so a duration of 5 reads "5".
        timerText?.text = timerData.duration.toString()
        timerText?.let {
            // bgColor is resolved with its alpha, and falls back to transparent when it cannot be
            // resolved, then drawn with size50 corners.
            val backgroundColor = AtomicViewUtils.resolveColorWithAlpha(context, timerData.bgColor)
                ?: ContextCompat.getColor(context, android.R.color.transparent)
            AtomicViewUtils.setCornerBackground(
                AtomicViewUtils.getPixelOffset(R.dimen.size50, context),
                backgroundColor,
                it
            )
        }

        // Any earlier timer was cancelled above, so each bind starts a timer with the new
        // duration.

        val millis = (timerData.duration ?: 0L) * 1000L


        // start() returns the timer itself, so the running instance is stored for the next bind to
        // cancel.
        countDownTimer = MultiLineTextSnippetTimer(timerData, this, millis).start()
    }

    /**
     * Rebuilds the rows from midContainer.textList, one row per entry. An empty list leaves the
     * container with no children, and a null list hides it. This method never makes the container
     * visible; its callers do that.
     */
    fun populateTextList(type: MultiLineTextSnippetDataType6) {

        type.midContainer?.textList?.let {

            itemContainer?.removeAllViews()

            it.forEachIndexed { index, data ->

                val item = MultilineTextSnippetType1(context)
                item.setData(
                    MultilineTextSnippetDataType1(
                        titleData = data.titleData,
                        subtitleData = data.subtitleData
                    )
                )

                // Every row after the first gets sushi_spacing_extra as its top padding, and its
                // other paddings are kept.
                if (index != 0) {
                    item.setPadding(
                        item.paddingLeft,
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context),
                        item.paddingRight,
                        item.paddingBottom
                    )
                }

                itemContainer?.addView(item)
            }
        } ?: itemContainer?.setVisibility(View.GONE)
    }

    /**
     * With no textList the container is cleared and hidden. isExpanded 1 expands, null shows the
     * list without touching the icon, and any other value collapses. With shouldShowAnimated
     * false, the icon rotation and the visibility are set at once.
     */
    fun showHideMidContainer(type: MultiLineTextSnippetDataType6, shouldShowAnimated: Boolean) {

        if (type.midContainer?.textList == null) {
            itemContainer?.removeAllViews()
            itemContainer?.visibility = View.GONE
            return
        }

        type.midContainer?.isExpanded?.let { isExpanded ->
            when (isExpanded) {
                1 -> {
                    populateTextList(type)
                    if (shouldShowAnimated) {
                        midSuffixIcon?.animate()
                            ?.rotation(expandedRotation)
                            ?.setDuration(animationDuration)
                            ?.start()
                    } else {
                        midSuffixIcon?.rotation = expandedRotation
                    }

                    itemContainer?.let { container ->
                        container.visibility = View.VISIBLE
                        if (shouldShowAnimated) {
                            // Turns the value passed by LayoutUtils into dp and then multiplies by
                            // densityFactor; e.g. 300 at density 3.0 gives 100, times 3, so 300.
                            LayoutUtils.expandWithAnimation(container) { animatableProperty ->
                                (animatableProperty / container.resources.displayMetrics.density)
                                    .toLong() * densityFactor
                            }
                        }
                    }
                }
                else -> {
                    // The collapse path does not rebuild the rows; the children already in the
                    // container stay in place.
                    if (shouldShowAnimated) {
                        midSuffixIcon?.animate()
                            ?.rotation(0f)
                            ?.setDuration(animationDuration)
                            ?.start()
                    } else {
                        midSuffixIcon?.rotation = 0f
                    }

                    itemContainer?.let { container ->
                        if (shouldShowAnimated) {
                            LayoutUtils.collapseWithAnimation(container) { animatableProperty ->
                                (animatableProperty / container.resources.displayMetrics.density)
                                    .toLong() * densityFactor
                            }
                        } else {
                            container.visibility = View.GONE
                        }
                    }
                }
            }
        } ?: run {
            // When isExpanded is null, the list is shown expanded, but the icon keeps whatever
            // rotation it had.
            populateTextList(type)
            itemContainer?.visibility = View.VISIBLE
        }

    }

    override fun setData(data: MultiLineTextSnippetDataType6?) {
        // A null item leaves the view as it was bound last, including any timer still running.
        data ?: return

        setupTopContainer(data)
        setupMiddleContainer(data)
        setupBottomContainer(data)
    }

    companion object {
        /**
         * expandedRotation is the icon angle in degrees when expanded, animationDuration is the
         * icon rotation time in ms, and densityFactor scales the duration of the expand and
         * collapse animations.
         */
        const val expandedRotation = 180f
        const val animationDuration = 200L
        const val densityFactor = 3L
    }

    /**
     * Public and mutable; setupTopContainer replaces it on each bind after cancelling the old
     * value.
     */
    var countDownTimer: CountDownTimer? = null
}
