/*
 * Lays out one row of a snippet list from V2ImageTextSnippetType79Data: a left group, centre
 * titles, and a right group that can hold an image, button, stepper, icon and countdown timer.
 * setData is the entry point: it stores the data, fills or hides each group, picks the title view,
 * sets background, click and layout, and ends by applying the selection state. Taps on the
 * buttons, icon, image, stepper and row go to InteractionListener with whatever snippetData holds
 * at that moment, and stepper taps are also tracked. The timer path is startTimerIfNeeded, then
 * setupTimer registering with GlobalTimer, then onTick and onFinish, with attach and detach
 * re-adding or removing the listener by id. Several handlers write back into snippetData
 * (isSelected, stepper count, isTimerFinished), so the caller and this view share that object.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type79

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextSwitcher
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RectangularProgressView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.utils.GlobalTimer
import com.zomato.ui.lib.utils.LayoutUtils
import java.text.DecimalFormat

class ZV2ImageTextSnippetType79 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: InteractionListener? = null,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    DataBindable<V2ImageTextSnippetType79Data>,
    GlobalTimer.TimerListener {

    /**
     * Pixel sizes resolved once per view: basePadding is the padding for the selected, unselected
     * and coloured states and the fallback corner radius, and femtoPadding is the padding and
     * stroke width for the neutral state.
     */
    private val basePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val femtoPadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)
    private val transparentColor = context.resources.getColor(R.color.color_transparent)

    private val leftIcon: ZIconFontTextView?
    private val rightIcon: ZIconFontTextView?
    private val leftImage: ZRoundedImageView?
    private val leftTitle: ZTextView?
    private val title: ZTextView?
    private val topRightTitle: ZTextView?
    private val subtitle: ZTextView?
    private val subtitle2: ZTextView?
    private val rightTitleView: ZTextView?
    private val rightSubtitle: ZTextView?
    private val rightImage: ZRoundedImageView?
    internal val rightButton: ZButton?
    private val leftButton: ZButton?
    internal val rightButtonLoader: ProgressBar?
    private val stepper: ZStepper?
    private val stepperBottomText: ZTextView?
    private val leftContainerEndSpace: Space?
    private val rightContainerStartSpace: Space?
    internal val textSwitcher: TextSwitcher
    private val timerProgressView: RectangularProgressView
    private val bottomBarrier: Barrier

    /**
     * Replaced only by setData, but its fields are mutated from here too, so callers holding the
     * same instance see selection, stepper count and timer-finished changes.
     */
    var snippetData: V2ImageTextSnippetType79Data? = null
        private set

    companion object {
        const val defaultZero = 0

        @JvmStatic
        fun trackStepperTap(type: ZV2ImageTextSnippetType79, isIncrement: Boolean) {
            val trackingMap = mapOf(
                "var5" to if (isIncrement) 1 else 2,
                "var6" to (type.snippetData?.rightContainer?.stepper?.count ?: 0)
            )
            // The event is dispatched only when a RequestHeaders provider is present; otherwise
            // the tap goes untracked. The stepper data object itself is passed as the event
            // source.
            RequestHeaders.provider?.let {
                it.getTracker()
                TrackingDispatcher.trackEvent(
                    type.snippetData?.rightContainer?.stepper,
                    "tap",
                    trackingMap,
                    null,
                    null
                )
            }
        }
    }

    init {
        // The layout must be inflated into this view before any findViewById below, or every
        // lookup would return null.
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_79, this)
        leftIcon = findViewById(R.id.iftv_left)
        rightIcon = findViewById(R.id.iftv_right)
        leftImage = findViewById(R.id.riv_left)
        leftTitle = findViewById(R.id.tv_title_left)
        title = findViewById(R.id.tv_title)
        topRightTitle = findViewById(R.id.top_right_title)
        subtitle = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        rightTitleView = findViewById(R.id.tv_title_right)
        rightSubtitle = findViewById(R.id.tv_subtitle_right)
        rightImage = findViewById(R.id.riv_right)
        rightButton = findViewById(R.id.btn_right)
        leftButton = findViewById(R.id.btn_left)
        rightButtonLoader = findViewById(R.id.btn_right_loader)
        stepper = findViewById(R.id.stepper_right)
        stepperBottomText = findViewById(R.id.tv_stepper_bottom)
        leftContainerEndSpace = findViewById(R.id.left_container_end_space)
        rightContainerStartSpace = findViewById(R.id.right_container_start_space)
        textSwitcher = findViewById(R.id.text_switcher)
        // Slide-in from the bottom and slide-out to the top are used when the switcher's text
        // changes with animation.
        textSwitcher.setInAnimation(getContext(), R.anim.slide_in_bottom)
        textSwitcher.setOutAnimation(getContext(), R.anim.slide_out_top)
        timerProgressView = findViewById(R.id.timer_progress_view)
        bottomBarrier = findViewById(R.id.bottom_barrier)
        // Each click handler reads snippetData and interaction lazily inside lambdas, so listeners
        // set here in the constructor act on whatever data and listener are bound later; with no
        // listener set, a tap does nothing.
        rightButton?.let { button ->
            AtomicViewUtils.setClickListenerWithTrackingProvider(
                button,
                { snippetData?.rightContainer?.button }
            ) { interaction?.onV2ImageTextSnippetType79RightButtonClicked(snippetData) }
        }
        leftButton?.let { button ->
            AtomicViewUtils.setClickListenerWithTrackingProvider(
                button,
                { snippetData?.buttonLeft }
            ) { interaction?.onV2ImageTextSnippetType79LeftButtonClicked(snippetData) }
        }
        rightIcon?.let { icon ->
            AtomicViewUtils.setClickListenerWithTrackingProvider(
                icon,
                { snippetData?.rightContainer?.icon }
            ) { interaction?.onV2ImageTextSnippetType79RightIconClicked(snippetData) }
        }
        // Increment and decrement first record a tracking event, then notify the listener; a
        // failed increment is only reported to the listener and is not tracked.
        stepper?.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onDecrement() {
                trackStepperTap(this@ZV2ImageTextSnippetType79, false)
                interaction?.onV2ImageTextSnippetType79StepperDecrement(snippetData)

            }

            override fun onIncrementFail() {
                interaction?.onV2ImageTextSnippetType79IncrementFail(snippetData)
            }

            override fun onIncrement() {
                trackStepperTap(this@ZV2ImageTextSnippetType79, true)
                interaction?.onV2ImageTextSnippetType79StepperIncrement(snippetData)
            }
        })
        textSwitcher.apply {
            AtomicViewUtils.setLayoutGravity(this, Gravity.CENTER_VERTICAL)
            // The factory supplies the child views the switcher swaps between; it has to be set
            // before any text is assigned to the switcher in setData.
            setFactory(TextSwitcherFactory(context))
        }
        rightImage?.let { image ->
            AtomicViewUtils.setClickListenerWithTrackingProvider(
                image,
                { snippetData?.rightContainer?.image }
            ) { interaction?.onV2ImageTextSnippetType79RightImageClicked(snippetData) }
        }
    }

    /**
     * Converts seconds to milliseconds for the progress bar: with startTime 60 and lastCurrentTime
     * 45, the max becomes 60000 and progress 45000, matching the millisecond values onTick later
     * passes to setProgress.
     */
    private fun setupTimer(data: TimerData) {
        if (data.startTime != null) {
            data.startTime?.let {
                data.lastCurrentTime?.let { progress ->
                    timerProgressView.setProgress(progress.toFloat() * 1000)
                }
                timerProgressView.setMaxValue(it.toInt() * 1000)
                updateTimerVisibility()
            } ?: run { timerProgressView.visibility = GONE }

            // Registers this view for ticks on the timer GlobalTimer returns for this model, keyed
            // by the snippet id or "no_id" when the id is null.
            GlobalTimer.getTimer(
                GlobalTimer.InitModel(
                    data,
                    GlobalTimer.defaultDuration,
                    snippetData?.id ?: "no_id"
                )
            )?.addListener(this)
        }
    }

    /**
     * Sets padding and a stroked background for one of three states; the radius comes from the
     * data's cornerRadius in dp, for example 8dp becomes dpToPxInt(8) px, or falls back to
     * basePadding when cornerRadius is null.
     */
    fun applySelectedState(selected: Boolean?) {
        val cornerRadius = snippetData?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it) }?.toFloat()
            ?: basePadding.toFloat()

        when (selected) {
            true -> {
                // The chosen state is written back into the data so a later rebind with the same
                // object keeps it.
                snippetData?.isSelected = true
                setPadding(basePadding, basePadding, basePadding, basePadding)
                // Selected falls back to a transparent fill and a red border, and stroke width
                // defaults to the corner_stroke_one dimension when the data has none.
                AtomicViewUtils.setBackgroundWithStroke(
                    this,
                    AtomicViewUtils.resolveColor(context, snippetData?.selectedBgColor) ?: transparentColor,
                    cornerRadius,
                    AtomicViewUtils.resolveColor(context, snippetData?.selectedBorderColor)
                        ?: context.resources.getColor(R.color.sushi_red_500),
                    snippetData?.strokeWidth?.let { AtomicViewUtils.dpToPxInt(it) } ?: strokeWidth,
                    null
                )
            }

            false -> {
                snippetData?.isSelected = false
                setPadding(basePadding, basePadding, basePadding, basePadding)
                // Unselected mirrors the selected branch but falls back to a light grey border.
                AtomicViewUtils.setBackgroundWithStroke(
                    this,
                    AtomicViewUtils.resolveColor(context, snippetData?.unSelectedBgColor) ?: transparentColor,
                    cornerRadius,
                    AtomicViewUtils.resolveColor(context, snippetData?.unSelectedBorderColor)
                        ?: context.resources.getColor(R.color.sushi_grey_100),
                    snippetData?.strokeWidth?.let { AtomicViewUtils.dpToPxInt(it) } ?: strokeWidth,
                    null
                )

            }

            // The neutral state uses base padding only when a snippet background colour is given,
            // otherwise the smaller femto padding, and its stroke falls back to femtoPadding
            // instead of the stroke dimension.
            null -> {
                snippetData?.isSelected = null
                if (snippetData?.snippetBGColor != null) {
                    setPadding(basePadding, basePadding, basePadding, basePadding)
                } else {
                    setPadding(femtoPadding, femtoPadding, femtoPadding, femtoPadding)
                }
                AtomicViewUtils.setBackgroundWithStroke(
                    this,
                    AtomicViewUtils.resolveColor(context, snippetData?.snippetBGColor) ?: transparentColor,
                    cornerRadius,
                    AtomicViewUtils.resolveColor(context, snippetData?.borderColor) ?: transparentColor,
                    snippetData?.strokeWidth?.let { AtomicViewUtils.dpToPxInt(it) } ?: femtoPadding,
                    null
                )
            }
        }
    }

    fun updateTimerVisibility() {
        // The timer is hidden only when shouldShowTimer is explicitly false; a null flag or
        // missing timer data leaves it visible.
        val shouldHideTimer = snippetData?.rightContainer?.timerData?.shouldShowTimer == false
        timerProgressView.visibility = if (shouldHideTimer) GONE else VISIBLE
    }

    override fun onAttachedToWindow() {
        // Rows with a null or empty id skip this, so a timer keeps ticking while the row is off
        // screen but this view is only added back when it returns to the window.
        if (!snippetData?.id.isNullOrEmpty()) {
            GlobalTimer.timers[snippetData?.id ?: "no_id"]?.addListener(this@ZV2ImageTextSnippetType79)
        }
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Removing the listener on detach stops ticks from updating a view that is no longer
        // shown.
        if (!snippetData?.id.isNullOrEmpty()) {
            GlobalTimer.timers[snippetData?.id ?: "no_id"]?.removeListener(this@ZV2ImageTextSnippetType79)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Marks the timer finished in the data so startTimerIfNeeded will not start it again, then
     * hides the progress view and tells the listener.
     */
    override fun onFinish(timerData: TimerData) {
        snippetData?.rightContainer?.isTimerFinished = true
        timerProgressView.visibility = GONE
        interaction?.onV2ImageTextSnippetType79TimerEnd()
    }

    override fun onTick(millis: Long, timerData: TimerData) {
        // Ticks are handled only while millis is at least endTime in milliseconds, with a null
        // endTime treated as 0; with endTime 30, ticks below 30000 are ignored.
        if (millis >= ((timerData.endTime ?: 0) * 1000)) {
            timerProgressView.setProgress(millis.toFloat())
            // Hours wrap at 24, so 25 hours shows as 01. For millis 3725000, hours 1, minutes 2
            // and seconds 5 give "01:02:05".
            val hours = (millis / (1000 * 60 * 60) % 24)
            val minutes = (millis / (1000 * 60) % 60)
            val seconds = (millis / (1000) % 60)

            val formatterTeen = DecimalFormat("00")
            val formatterSingle = DecimalFormat("0")
            val timeString = if (hours > 0) {
                "${formatterTeen.format(hours)}:" +
                        "${formatterTeen.format(minutes)}:" +
                        "${formatterTeen.format(seconds)}"
            } else {
                // Without hours, minutes under 10 drop the leading zero: 65000 ms gives "1:05"
                // while 610000 ms gives "10:10".
                val formatterMins = if (minutes < 10) formatterSingle else formatterTeen
                "${formatterMins.format(minutes)}:" +
                        "${formatterTeen.format(seconds)}"
            }

            timerProgressView.setCircleTextData(
                ZTextData.create(32, TextData(timeString))
            )

            // The tick is reported only when the snippet has an id, together with the raw millis
            // and the timer's current state id.
            snippetData?.id?.let {
                interaction?.onV2ImageTextSnippetType79TimerTick(
                    it, millis, snippetData?.rightContainer?.timerData?.currentTimerStateId
                )
            }
        }
    }

    fun setSnippetInteraction(interaction: InteractionListener?) {
        this.interaction = interaction
    }

    /**
     * Starts only when timer data exists and isTimerFinished is explicitly false; a null flag does
     * not start the timer.
     */
    fun startTimerIfNeeded() {
        snippetData?.rightContainer?.timerData?.let {
            if (snippetData?.rightContainer?.isTimerFinished == false) setupTimer(it)
        }
    }

    /**
     * Updates both the views and the stored stepper count so a rebind and the next tracked tap see
     * the new value. The title keeps the right container's title styling with the new string and
     * at most two lines.
     */
    fun setStepperCountAndTitle(count: Int, title: String?) {
        AtomicViewUtils.setTextData(
            rightTitleView,
            ZTextData.create(24, snippetData?.rightContainer?.titleData, title, maxLines = 2)
        )
        stepper?.setCount(count)
        snippetData?.rightContainer?.stepper?.count = count
    }

    override fun setData(data: V2ImageTextSnippetType79Data?) {
        // Null data returns early and leaves the previous binding and snippetData unchanged.
        data ?: return
        snippetData = data

        var leftSnippetDataSet = false
        data.leftContainer?.let { leftData ->
            leftContainerEndSpace?.visibility = VISIBLE
            // Only the icon's outcome decides whether both backgrounds are cleared
            var backgroundSetSuccessfully = false
            // The corner background uses the left container's bgColor on both the left title and
            // the left icon, with the size_200 dimension as its radius.
            leftData.bgColor?.let { bgColorData ->
                leftTitle?.let { titleView ->
                    AtomicViewUtils.setCornerBackground(
                        context.resources.getDimension(R.dimen.size_200),
                        ZColorData.fromColorData(bgColorData).getColor(context),
                        titleView
                    )
                }
                leftIcon?.let { iconView ->
                    AtomicViewUtils.setCornerBackground(
                        context.resources.getDimension(R.dimen.size_200),
                        ZColorData.fromColorData(bgColorData).getColor(context),
                        iconView
                    )
                    backgroundSetSuccessfully = true
                }
            }

            if (!backgroundSetSuccessfully) {
                leftTitle?.background = null
                leftIcon?.background = null
            }

            // The left image defaults to the size_40 dimension when the image data gives no size,
            // and setImageOrHide hides the view when there is no image.
            LayoutUtils.setImageDimensions(leftImage, leftData.imageData, 1.0f, R.dimen.size_40)
            AtomicViewUtils.setImageOrHide(leftImage, leftData.imageData, 1.0f)
            AtomicViewUtils.setLayoutConfig(leftImage, leftData.imageLayoutConfigData)
            AtomicViewUtils.setTextData(leftTitle, ZTextData.create(24, leftData.titleData))
            AtomicViewUtils.setIconData(leftIcon, leftData.icon)
            leftSnippetDataSet = true
        }

        // Without a left container every left view and its trailing space are hidden, so no
        // leftover content or gap remains from a previous binding.
        if (!leftSnippetDataSet) {
            leftContainerEndSpace?.visibility = GONE
            leftImage?.visibility = GONE
            leftTitle?.visibility = GONE
            leftIcon?.visibility = GONE
        }

        var rightSnippetDataSet = false
        data.rightContainer?.let { rightData ->
            rightContainerStartSpace?.visibility = VISIBLE
            LayoutUtils.setImageDimensions(rightImage, rightData.image, 1.0f, R.dimen.size_40)
            AtomicViewUtils.setImageOrHide(rightImage, rightData.image, null)
            AtomicViewUtils.setTextData(rightTitleView, ZTextData.create(24, rightData.titleData))
            AtomicViewUtils.setTextData(rightSubtitle, ZTextData.create(24, rightData.subtitleData))
            rightButton?.setButtonData(rightData.button, R.dimen.dimen_0)
            // The loader is hidden on every bind, so a loading state shown earlier does not carry
            // over to new data.
            rightButtonLoader?.visibility = GONE
            // Drawable padding uses the data's value in dp when given, otherwise the
            // sushi_spacing_micro dimension.
            rightButton?.setCompoundDrawablePadding(
                data.rightButtonDrawablePadding?.let { AtomicViewUtils.dpToPxInt(it) }
                    ?: AtomicViewUtils.getDimenPx(R.dimen.sushi_spacing_micro, context)
            )
            // Top alignment replaces the button's bottom anchor with Int.MIN_VALUE instead of the
            // bottom barrier's id; assigning layoutParams back makes the change take effect in the
            // next layout pass.
            if (data.shouldTopAlignRightButton == true) {
                rightButton?.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomToTop = Int.MIN_VALUE
                    }.let { layoutParams = it }
                }
            } else {
                rightButton?.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomToTop = bottomBarrier.id
                    }.let { layoutParams = it }
                }
            }
            // The right title is anchored above the right subtitle unless top alignment is
            // requested or the subtitle view is absent, in which case Int.MIN_VALUE replaces that
            // anchor.
            if (data.shouldTopAlignRightTitle == true) {
                rightTitleView?.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomToTop = Int.MIN_VALUE
                    }.let { layoutParams = it }
                }
            } else {
                rightTitleView?.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomToTop = rightSubtitle?.id ?: Int.MIN_VALUE
                    }.let { layoutParams = it }
                }
            }
            AtomicViewUtils.setStepperData(stepper, ZStepperData.fromStepperData(rightData.stepper))
            // The stepper caption is shown in small grey text only when stepper data exists;
            // otherwise it is hidden so no stale caption remains.
            if (rightData.stepper != null) {
                AtomicViewUtils.setTextData(
                    stepperBottomText,
                    ZTextData.create(20, rightData.stepper?.bottomText, colorRes = R.color.sushi_grey_500)
                )
            } else {
                stepperBottomText?.visibility = GONE
            }
            AtomicViewUtils.setIconData(rightIcon, rightData.icon)
            rightSnippetDataSet = true
        }

        // Without a right container every right view and its leading space are hidden; the timer
        // progress view is not part of this list.
        if (!rightSnippetDataSet) {
            rightContainerStartSpace?.visibility = GONE
            rightImage?.visibility = GONE
            rightTitleView?.visibility = GONE
            rightSubtitle?.visibility = GONE
            rightButton?.visibility = GONE
            stepper?.visibility = GONE
            stepperBottomText?.visibility = GONE
            rightIcon?.visibility = GONE
        }

        // With timer data the title goes to the text switcher through setCurrentText, which
        // changes the text without running the slide animations; otherwise the switcher is hidden
        // and the plain title view is used.
        if (data.rightContainer?.timerData != null) {
            textSwitcher.setCurrentText(data.titleData?.text)
            textSwitcher.visibility = VISIBLE
        } else {
            textSwitcher.visibility = GONE
            AtomicViewUtils.setTextData(title, ZTextData.create(24, data.titleData))
        }

        AtomicViewUtils.setTextData(subtitle, ZTextData.create(24, data.subtitleData))
        AtomicViewUtils.setTextData(subtitle2, ZTextData.create(24, data.subtitle2Data))
        AtomicViewUtils.setTextData(topRightTitle, ZTextData.create(24, data.rightTitle))

        // A gradient is drawn only when decoration is not requested; both a decorated row and a
        // row with no gradient clear the background here.
        data.gradientColorData?.let { gradientColorData ->
            if (data.shouldUseDecoration != true) {
                AtomicViewUtils.setGradientBackground(
                    this,
                    gradientColorData,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                )
            } else {
                background = null
            }
        } ?: run { background = null }

        leftButton?.setButtonData(data.buttonLeft, R.dimen.dimen_0)

        // The row is made clickable and focusable only when the data has a click action, and the
        // listener reads snippetData when tapped; without an action the listener is removed so an
        // earlier binding's handler cannot fire.
        if (data.clickAction != null) {
            isClickable = true
            isFocusable = true
            setOnClickListener {
                interaction?.onV2ImageTextSnippetType79Clicked(snippetData)
            }
        } else {
            setOnClickListener(null)
            isClickable = false
            isFocusable = false
        }

        if (data.layoutConfigData != null) {
            AtomicViewUtils.applyLayoutConfig(this, data.layoutConfigData)
        } else {
            setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
        }

        // This runs last and sets the padding and stroked background from the selection state;
        // when selection is disabled the background is cleared instead, which also removes any
        // gradient set above.
        if (data.isSelectionDisabled != true) {
            applySelectedState(data.isSelected)
        } else {
            background = null
        }
    }

    /**
     * Callbacks receive the data held at the time of the event, which can be null if no data was
     * ever bound; timer ticks instead pass the snippet id, the millis value and the timer's state
     * id.
     */
    interface InteractionListener {
        fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?)
        fun onV2ImageTextSnippetType79StepperDecrement(data: V2ImageTextSnippetType79Data?)
        fun onV2ImageTextSnippetType79StepperIncrement(data: V2ImageTextSnippetType79Data?)
        fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?)
        fun onV2ImageTextSnippetType79LeftButtonClicked(data: V2ImageTextSnippetType79Data?)
        fun onV2ImageTextSnippetType79TimerEnd()
        fun onV2ImageTextSnippetType79TimerTick(snippetDataId: String, time: Long, snippetTimerId: String?)
        fun onV2ImageTextSnippetType79RightImageClicked(data: V2ImageTextSnippetType79Data?)
        fun onV2ImageTextSnippetType79IncrementFail(data: V2ImageTextSnippetType79Data?)
        fun onV2ImageTextSnippetType79RightIconClicked(data: V2ImageTextSnippetType79Data?)
    }
}
