/*
 * Renders a card for ZV3ImageTextSnippetDataType13 with an optional header countdown, a bordered
 * image with tags, a secondary image, text rows and a button. Clicks on the card and on the button
 * are forwarded to the interaction. setData first drops any timer listener, then applies shape,
 * background, header, images, text and button in turn, and re-registers on the data's GlobalTimer
 * if the view is attached. While registered, ticks rewrite the hour, minute and second fields.
 * When the timer ends, or is no longer in GlobalTimer.timerMap, the view marks the data finished,
 * stops taking card clicks and swaps to button2. Because isTimerFinished is stored on the data
 * object, rebinding the same data keeps the finished state.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.TimeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.LifecycleEventListener
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.utils.BackgroundUtils
import com.zomato.ui.lib.utils.GlobalTimer

/**
 * interaction and lifecycleObserver are optional. With a null interaction, clicks are still set up
 * but reach no callback. With a null observer, onDestroy is never delivered to this view.
 */
class ZV3ImageTextSnippetType13 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZV3ImageTextSnippetType13Interaction? = null,
    val lifecycleObserver: ZLifecycleObserver? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<ZV3ImageTextSnippetDataType13>,
    LifecycleEventListener, GlobalTimer.TimerListener {

    /**
     * Filled once in init from the inflated layout, and then reached only through safe calls.
     */
    private val rootContainer: ConstraintLayout?
    private val topTitle: ZTextView?
    private val topSubtitle: ZTextView?
    private val imageContainer: FrameLayout?
    private val imageView: ZRoundedImageView?
    private val imageTag: ZTag?
    private val bottomTag: ZTag?
    private val secondaryImageView: ZRoundedImageView
    private val titleView: ZTextView?
    private val subtitleView: ZTextView?
    private val subtitleIconView: ZIconFontTextView?
    private val subtitle1View: ZTextView?
    private val rightTitle1View: ZTextView?
    private val rightTitle2View: ZTextView?
    private val rightTitle3View: ZTextView?
    internal val button: ZButton?

    private val timerContainer: ConstraintLayout?
    private val timerTitleView: ZTextView?
    private val timerHourView: ZTextView?
    private val timerMinView: ZTextView?
    private val timerSecView: ZTextView?
    private val timerSeparator1View: ZTextView?
    private val timerSeparator2View: ZTextView?

    private var timer: GlobalTimer? = null
    /**
     * hourText, minuteText and secondText cache the last formatted countdown. They start at "00"
     * and are reused by handleTimerContainer, so a rebind first shows the previous values until
     * the next tick rewrites them.
     */
    private var hourText = "00"
    private var minuteText = "00"
    private var secondText = "00"
    private val timerSeparator = ":"

    /**
     * The bound item. The click lambdas read it when a click happens, so they report whatever was
     * bound most recently, which can be null.
     */
    private var data: ZV3ImageTextSnippetDataType13? = null

    /**
     * Default padding and stroke width for the image container when the image border has no width.
     */
    private val borderWidthPx =
        resources.getDimensionPixelOffset(R.dimen.dimen_point_five)

    /**
     * Default card corner radius, used when data.cornerRadius is null.
     */
    private val cornerRadius: Float =
        ViewUtils.getDimension(R.dimen.size24, context)

    /**
     * Passed as the radius argument of the image container's stroked background in handleImage, in
     * the same position where the bgColor branch passes a corner radius.
     */
    private val borderWidth: Float =
        resources.getDimension(R.dimen.dimen_16)

    init {
        // The layout is inflated into this view so that the findViewById calls below resolve its
        // children.
        inflate(context, R.layout.layout_v3_image_text_snippet_type_13, this)

        rootContainer = findViewById(R.id.root_container)
        topTitle = findViewById(R.id.top_title)
        topSubtitle = findViewById(R.id.top_subtitle)
        imageContainer = findViewById(R.id.imageContainer)
        imageView = findViewById(R.id.image)
        imageTag = findViewById(R.id.imageTag)
        bottomTag = findViewById(R.id.bottomTag)
        secondaryImageView = findViewById<ZRoundedImageView>(R.id.image1)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitleIconView = findViewById(R.id.subtitle1_icon)
        subtitle1View = findViewById(R.id.subtitle1)
        rightTitle1View = findViewById(R.id.right_title_1)
        rightTitle2View = findViewById(R.id.right_title_2)
        rightTitle3View = findViewById(R.id.right_title_3)
        button = findViewById(R.id.button)
        timerContainer = findViewById(R.id.timerContainer)
        timerTitleView = findViewById(R.id.timerTitle)
        timerHourView = findViewById(R.id.timerHour)
        timerMinView = findViewById(R.id.timerMin)
        timerSecView = findViewById(R.id.timerSec)
        timerSeparator1View = findViewById(R.id.timerSeparator1)
        timerSeparator2View = findViewById(R.id.timerSeparator2)
        // Attaching makes onDestroy reach this view, which unregisters it from the timer.
        lifecycleObserver?.attach(this)

        // Padding on the inner container: 12 on the sides and bottom, 20 on the top.
        rootContainer?.setPadding(
            context.getResources().getDimensionPixelSize(R.dimen.dimen_12),
            context.getResources().getDimensionPixelSize(R.dimen.size_20),
            context.getResources().getDimensionPixelSize(R.dimen.dimen_12),
            context.getResources().getDimensionPixelSize(R.dimen.dimen_12)
        )

        setBackgroundColor(resources.getColor(R.color.sushi_color_white))

        ViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_400),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )

        // The elevation casts the shadow whose colours are set just above.
        elevation = resources.getDimensionPixelOffset(R.dimen.size_4).toFloat()

        // The first lambda supplies the tracking payload at click time. The second forwards the
        // current data, which may be null if nothing was bound.
        ViewUtils.setTrackingClickListener(this, { data }, {
            interaction?.onV3ImageTextSnippetType13Clicked(data)
        })

        if (button != null) {
            // Tracking uses the button's own currentData, but the callback receives the snippet
            // data.
            ViewUtils.setTrackingClickListener(button, { button?.currentData }, {
                interaction?.onV3ImageTextSnippetType13ButtonClicked(data)
            })
        }
    }

    /**
     * The data is flagged finished first so that later setData or registerTimer calls
     * short-circuit to the finished state. Card clicks are then turned off, button2 replaces the
     * button, right title 3 is hidden if requested, and the fields are set to 00:00:00.
     */
    private fun finishTimer() {
        data?.isTimerFinished = true
        timer?.unregisterListener(this)
        val hideRightTitle3 = data?.shouldHideRightTitle3 == true
        setClickable(false)
        button?.setButtonData(data?.button2, R.dimen.dimen_0)
        if (hideRightTitle3) {
            rightTitle3View?.setVisibility(View.GONE)
        }
        updateTime(0L)
    }

    /**
     * Digit fields (pad true) get a rounded background in the timer text container's bgColor,
     * falling back to grey 500. Separators pass false and get no background. All of them take the
     * text container's gradient.
     */
    private fun styleTimerText(
        view: ZTextView?,
        newString: String?,
        pad: Boolean?
    ) {
        view?.let {
            if(pad==true){
                com.zomato.ui.android.utils.ViewUtils.setRoundedBackground(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(),
                    ViewUtils.resolveColor(context, data?.topContainer?.timer?.textContainer?.bgColor)
                        ?: ContextCompat.getColor(context, R.color.sushi_grey_500),
                    it
                )
            }

            ViewUtils.applyTextData(it, ZTextData.Companion.create(
                44,
                TextData(
                    newString,
                    gradientColorData = data?.topContainer?.timer?.textContainer?.textGradient
                )))
        }
    }

    // Splits the remaining time into zero-padded hours, minutes and seconds.
    private fun updateTime(timeInMillis: Long) {

        // Integer division truncates. For example, 3,725,999 ms becomes 3725 s.
        val seconds = timeInMillis / 1000

        // Hours are not wrapped at 24. Continuing the example, 3725 / 3600 = 1, and 100,000 s
        // would give 27.
        val hr: Long = seconds / 3600

        val min = TimeUtils.getMinutes(seconds)

        val sec = TimeUtils.getSeconds(seconds)

        hourText = hr.toString()
        minuteText = min.toString()
        secondText = sec.toString()

        // Values below 10 get a leading zero (1 becomes "01"). Values of 10 or more are left as
        // is, so 27 hours shows as "27".
        if (hourText.toInt() < 10) hourText = "0$hourText"
        if (minuteText.toInt() < 10) minuteText = "0$minuteText"
        if (secondText.toInt() < 10) secondText = "0$secondText"

        timerHourView?.setText(hourText)
        timerMinView?.setText(minuteText)
        timerSecView?.setText(secondText)
        // The separators are rewritten on every update, alongside the digits.
        timerSeparator1View?.setText(timerSeparator)
        timerSeparator2View?.setText(timerSeparator)
    }

    /**
     * Listening stops only while attached, because a detached view already cleared its timer in
     * onDetachedFromWindow.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType13?) {
        if (isAttachedToWindow) {
            timer?.unregisterListener(this)
            timer = null
        }
        this.data = data
        // A null bind is stored, so clicks then report null, but the views keep whatever the
        // previous bind set.
        if (data == null) return
        // Order matters: handleButtonAndTimer resets clickability and the button, and
        // registerTimer runs last so that finishTimer can override both.
        handleCornerRadiusAndBorder(data)
        handleBgColorAndGradient(data)
        handleTimerContainer(data)
        handleImage(data)
        setTextData(data)
        handleButtonAndTimer(data)
        // A detached view defers registration to onAttachedToWindow.
        if (isAttachedToWindow) {
            registerTimer()
        }
    }

    /**
     * The corner radius is given in dp and converted to px, and applies to the whole view.
     */
    private fun handleCornerRadiusAndBorder(data: ZV3ImageTextSnippetDataType13) {
        ViewUtils.applyCornerRadius(
            data.cornerRadius?.let { ViewUtils.dpToPxFloat(it).toFloat() } ?: cornerRadius,
            0,
            this
        )
    }

    /**
     * Precedence runs gradient first, then bgColor, otherwise no background. The gradient is
     * painted on this view, while bgColor is painted on rootContainer.
     */
    private fun handleBgColorAndGradient(data: ZV3ImageTextSnippetDataType13) {
        val bgGradient = data.bgGradient
        if (bgGradient != null) {
            // This writes the resolved px radius into the data's own gradient object.
            bgGradient.cornerRadius = data.cornerRadius?.let { ViewUtils.dpToPxFloat(it).toFloat() }
                ?: cornerRadius
            // Eight values, an x and y radius for each of the four corners in GradientDrawable's
            // order, all set to the same radius.
            val corners = floatArrayOf(
                bgGradient.cornerRadius,
                bgGradient.cornerRadius,
                bgGradient.cornerRadius,
                bgGradient.cornerRadius,
                bgGradient.cornerRadius,
                bgGradient.cornerRadius,
                bgGradient.cornerRadius,
                bgGradient.cornerRadius
            )
            val orientation = GradientDrawable.Orientation.TOP_BOTTOM
            // The border defaults to corn 100 and is drawn half a unit wide (dimen_point_five).
            val strokeColor = ViewUtils.resolveColor(context, data.borderColor)
                ?: ContextCompat.getColor(getContext(), R.color.sushi_corn_100)
            BackgroundUtils.applyGradientBackground(
                this,
                bgGradient,
                corners,
                orientation,
                strokeColor,
                ViewUtils.getDimension(
                    R.dimen.dimen_point_five,
                    context
                )
            )
        } else if (data.bgColor != null) {
            rootContainer?.let {
                // The fill falls back to black, the radius to size24 and the stroke to corn 100.
                ViewUtils.setRoundedBackgroundWithStroke(
                    it,
                    ViewUtils.resolveColor(context,data.bgColor) ?: ContextCompat.getColor(getContext(), R.color.sushi_black),
                    data.cornerRadius?.let { ViewUtils.dpToPxFloat(it).toFloat() } ?: context.resources.getDimension(
                        R.dimen.size24
                    ),
                    ViewUtils.resolveColor(context,data.borderColor) ?: ContextCompat.getColor(getContext(), R.color.sushi_corn_100),
                    ViewUtils.getDimensionPixelOffset(
                        R.dimen.dimen_point_five,
                        context
                    )
                )
            }
        } else {
            rootContainer?.background = null
        }
    }

    /**
     * With no topContainer, the top title, top subtitle and timer container are all hidden. With a
     * topContainer but no timer, only the timer container is hidden.
     */
    private fun handleTimerContainer(data: ZV3ImageTextSnippetDataType13) {
        data.topContainer?.let {
            ViewUtils.setTextData(topTitle,it.titleData)
            ViewUtils.setTextData(topSubtitle,it.subtitleData)
            it.timer?.let {timerData ->
                timerContainer?.setVisibility(View.VISIBLE)
                timerContainer?.let {
                    com.zomato.ui.android.utils.ViewUtils.setRoundedBackground(
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat(),
                        ViewUtils.resolveColor(context, timerData.bgColor)
                            ?: ContextCompat.getColor(context, R.color.color_black),
                        it
                    )
                }
                timerTitleView?.let {
                    // The timer title uses text type 42 with black as the default colour.
                    ViewUtils.setTextData(it, ZTextData.Companion.create(
                        42,
                        timerData.titleData,
                        defaultTextColor = R.color.color_black
                    ))
                }
                // The digits are styled with the cached text. Later ticks change only the text,
                // not this styling.
                styleTimerText(timerHourView, hourText, true)
                styleTimerText(timerMinView, minuteText, true)
                styleTimerText(timerSecView, secondText, true)
                styleTimerText(timerSeparator1View, timerSeparator, false)
                styleTimerText(timerSeparator2View, timerSeparator, false)
            } ?: run { timerContainer?.visibility = View.GONE }
        } ?: run {
            topTitle?.setVisibility(View.GONE)
            topSubtitle?.setVisibility(View.GONE)
            timerContainer?.setVisibility(View.GONE)
        }
    }

    private fun handleImage(data: ZV3ImageTextSnippetDataType13) {
        // The border width in dp becomes px. When it is absent, borderWidthPx is used for both the
        // padding and the stroke width, so the stroke always matches the padding.
        val paddingSize = data.imageData?.border?.width?.let {
            ViewUtils.dpToPxInt(it)
        }
        // The image container is hidden when there is no image or no bottom tag view.
        data.imageData?.let {
            // The container is shown whenever imageData is present, and hidden only when imageData
            // is null.
            imageContainer?.setVisibility(View.VISIBLE)
            imageContainer?.setPadding(
                paddingSize ?: borderWidthPx,
                paddingSize ?: borderWidthPx,
                paddingSize ?: borderWidthPx,
                paddingSize ?: borderWidthPx
            )
            imageContainer?.let {
                ViewUtils.setRoundedBackgroundWithStroke(
                    it,
                    context.resources.getColor(R.color.color_transparent),
                    borderWidth,
                    ViewUtils.resolveColor(context,data.imageData?.border?.colors?.let { ListUtils.getItemAt(0, it) } )
                        ?: context.resources.getColor(R.color.sushi_gold_500),
                    paddingSize ?: borderWidthPx
                )
            }
            ViewUtils.setImageOrHide(
                imageView,
                it,
                null
            )

            // The image tag defaults to purple 500 and the bottom tag to blue 500, both with white
            // text. They are set only when imageData is present.
            imageTag?.setTagData(
                data.tagData,
                bgColorRes = R.color.sushi_purple_500,
                textColorRes = R.color.sushi_white
            )

            bottomTag?.setTagData(
                data.bottomTagData,
                bgColorRes = R.color.sushi_blue_500,
                textColorRes = R.color.sushi_white
            )
        } ?: imageContainer?.setVisibility(View.GONE)
        // The secondary image is bound independently of imageData.
        ViewUtils.setImageOrHide(
            secondaryImageView,
            data.image1,
            null
        )
    }

    /**
     * Each text row is bound from its matching data field, and the subtitle icon from
     * subtitle1IconData.
     */
    private fun setTextData(data: ZV3ImageTextSnippetDataType13) {
        ViewUtils.setTextData(
            titleView,
            data.titleData
        )
        ViewUtils.setTextData(
            subtitleView,
            data.subtitleData
        )
        ViewUtils.setIconData(
            subtitleIconView,
            data.subtitle1IconData
        )
        ViewUtils.setTextData(
            subtitle1View,
            data.subtitle1Data
        )
        ViewUtils.setTextData(
            rightTitle1View,
            data.rightTitle1Data
        )
        ViewUtils.setTextData(
            rightTitle2View,
            data.rightTitle2Data
        )
        ViewUtils.setTextData(
            rightTitle3View,
            data.rightTitle3Data
        )
    }


    private fun handleButtonAndTimer(data: ZV3ImageTextSnippetDataType13) {
        // Clickability is restored here because an earlier finishTimer on this view may have
        // turned it off.
        setClickable(true)
        // A timer that is present and not finished shows button. A missing timer or a finished one
        // shows button2 and applies shouldHideRightTitle3.
        if (data.timerObject != null && data.isTimerFinished != true) {

            button?.setButtonData(data.button, R.dimen.dimen_0)

        } else {
            button?.setButtonData(data.button2, R.dimen.dimen_0)
            if (data.shouldHideRightTitle3 == true)
                rightTitle3View?.setVisibility(View.GONE)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registration after setData happened while the view was detached.
        registerTimer()
    }

    private fun registerTimer() {
        // Only data carrying a timerObject takes part in the countdown. Otherwise the timer field
        // stays as setData or detach left it.
        val globalTimer = data?.timerObject

        if(globalTimer != null) {
            timer = globalTimer
            // A timer missing from GlobalTimer.timerMap is treated as already ended, so the view
            // goes straight to the finished state instead of listening.
            if (data?.isTimerFinished == true || !GlobalTimer.timerMap.containsValue(timer)) {
                finishTimer()
                return
            }
            timer?.registerListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the reference stops later unregister calls from touching a timer that belongs
        // to a previous bind.
        timer?.unregisterListener(this)
        timer = null
    }

    override fun onDestroy() {
        // Unlike detach, this keeps the timer reference.
        timer?.unregisterListener(this)
    }

    /**
     * The lifecycle callbacks below do nothing, so pausing or stopping does not halt timer
     * updates.
     */
    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}

    override fun onTick(
        timeInMillis: Long,
        timerData: TimerData
    ) {
        // Each tick carries the remaining milliseconds, and the fields are reformatted from that
        // value.
        updateTime(timeInMillis)
    }

    override fun onFinish(timerData: TimerData) {
        // The end of the timer runs the same path as a timer found missing at registration.
        finishTimer()
    }
}
