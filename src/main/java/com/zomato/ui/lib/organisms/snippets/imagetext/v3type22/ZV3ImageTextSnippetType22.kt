/*
 * Inflates a snippet layout and binds V3ImageTextSnippetDataType22 into its title, subtitles,
 * image, icons, button, stepper and an expandable list of accordion subtitles. Clicks, accordion
 * toggles and stepper events go to the optional interaction. Listeners are attached once in init
 * and read the mutable data field when they fire, so they act on whatever setData bound last. The
 * accordion's open state is stored in data.accordionData.isExpanded. toggleAccordion flips it, and
 * setData reads it to restore the list visibility and icon rotation on rebind. Stepper increments
 * and decrements also send a "tap" tracking event carrying the current count and a direction code.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTrackingClickListener

class ZV3ImageTextSnippetType22 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: V3ImageTextSnippetType22Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<V3ImageTextSnippetDataType22> {

    /**
     * Null until setData receives non-null data. Every listener below reads this field at click
     * time, not at registration.
     */
    internal var data: V3ImageTextSnippetDataType22? = null

    /**
     * Degrees of rotation for the accordion icon when open. The closed rotation is 0.
     */
    private val expandedRotation: Float = 180f
    /**
     * Length of the accordion icon rotation, in milliseconds.
     */
    private val animationDuration: Long = 200

    // The layout has to be inflated before the views below are looked up
    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_v3_image_text_snippet_type_22, this)
        // Full width and content height. A parent that sets its own layout params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Property initializers and init blocks run in declaration order, so these lookups run after
     * the inflate above. Each is null if its id is missing from the layout.
     */
    private val titleText: ZTextView? = findViewById(R.id.title)
    private val image: ZRoundedImageView? = findViewById(R.id.image)
    private val subtitle: ZTextView? = findViewById(R.id.subtitle)
    private val subtitle2: ZTextView? = findViewById(R.id.subtitle2)
    private val subtitle3: ZTextView? = findViewById(R.id.subtitle3)
    private val button: ZButton? = findViewById(R.id.button)
    private val leftIcon: ZIconFontTextView? = findViewById(R.id.left_icon)
    internal val rightIcon: ZIconFontTextView? = findViewById(R.id.right_icon)
    private val rightSubtitle: ZTextView? = findViewById(R.id.right_subtitle)
    private val stepper: ZStepper? = findViewById(R.id.right_stepper)

    private val verticalSubtitles: LinearLayout? = findViewById(R.id.vertical_subtitles)
    private val accordionIcon: ZIconFontTextView? = findViewById(R.id.accordion_icon)

    /**
     * Registered once. Until setData stores data, every handler here finds data null and does
     * nothing.
     */
    init {
        // The first lambda hands setTrackingClickListener the current button data. The click
        // lambda calls the interaction only when that data is non-null.
        button?.setTrackingClickListener({
            data?.button
        }) {
            data?.button?.let { buttonData ->
                interaction?.onV3ImageTextSnippetType22ButtonClick(buttonData)
            }
        }

        // Forwarded only when the right icon data carries a clickAction.
        rightIcon?.setOnClickListener {
            data?.rightIcon?.clickAction?.let {
                interaction?.onV3ImageTextSnippetType22RightIconClick(it)
            }
        }

        // Clicks on the whole snippet are forwarded only when data is bound, although the callback
        // accepts null.
        setOnClickListener {
            data?.let { interaction?.onV3ImageTextSnippetType22Click(it) }
        }


        //handle accordion click
        accordionIcon?.setTrackingClickListener({
            data?.accordionData
        }) {
            toggleAccordion()
        }

        // The accordion title in subtitle3 toggles the same stored state as the accordion icon.
        subtitle3?.setTrackingClickListener({
            data?.accordionData
        }) {
            toggleAccordion()
        }
        subtitle3?.let {
            it.compoundDrawablePadding = getPixelOffset(R.dimen.sushi_spacing_micro, context)
        }
    }

    /**
     * The rotation target is absolute, so repeated toggles swing between 0 and 180 degrees instead
     * of accumulating.
     */
    private fun animateExpandIcon(expand: Boolean) {
        accordionIcon?.clearAnimation()

        accordionIcon
            ?.animate()
            ?.rotation(if (expand) expandedRotation else 0f)
            ?.setDuration(animationDuration)
            ?.start()
    }

    /**
     * The != true check treats a missing accordionData or a null flag as closed, so the first
     * toggle opens the list. Without accordionData nothing is recorded, so every toggle takes the
     * open branch.
     */
    internal fun toggleAccordion() {
        if (data?.accordionData?.isExpanded != true) {
            verticalSubtitles?.visibility = VISIBLE
            data?.accordionData?.isExpanded = true
            animateExpandIcon(true)
        } else {
            verticalSubtitles?.visibility = GONE
            data?.accordionData?.isExpanded = false
            animateExpandIcon(false)
        }
    }

    /**
     * The field is stored before the null check. With null data the method returns before touching
     * any view, so the views keep their previous content.
     */
    override fun setData(data: V3ImageTextSnippetDataType22?) {
        this.data = data
        data ?: return
        titleText.setTextData(
            ZTextData.build(
                type = 22,
                textData = data.titleData,
                colorRes = R.color.sushi_grey_900
            )
        )

        subtitle.setTextData(
            ZTextData.build(
                type = 22,
                textData = this.data?.subtitleData,
                colorRes = R.color.sushi_grey_500
            )
        )

        subtitle2.setTextData(
            ZTextData.build(
                type = 22,
                textData = this.data?.subtitle2Data,
                colorRes = R.color.sushi_grey_500
            )
        )

        subtitle3.setTextData(
            ZTextData.build(
                type = 31,
                textData = this.data?.accordionData?.title,
                colorRes = R.color.sushi_red_500
            )
        )
        rightSubtitle.setTextData(
            ZTextData.build(
                type = 32,
                textData = this.data?.rightSubtitle,
                colorRes = R.color.sushi_grey_900
            )
        )
        //handle accordion data
        verticalSubtitles?.removeAllViews()
        // The container was emptied just above, so rebinding does not stack duplicate rows. Each
        // subtitle becomes a new ZTextView.
        this.data?.accordionData?.subtitlesList?.forEach { subtitle ->
            verticalSubtitles?.let { container ->
                val textView = ZTextView(context).apply {
                    setTextData(
                        ZTextData.build(
                            type = 12,
                            textData = subtitle.title,
                            colorRes = R.color.sushi_grey_500
                        )
                    )
                    compoundDrawablePadding= getPixelOffset(
                        R.dimen.sushi_spacing_micro,
                        this.context
                    )
                    // Only bottom padding is set, which spaces the stacked rows apart.
                    setPadding(0,0,0,context.getResources().getDimensionPixelOffset(R.dimen.size_4))
                }
                container.addView(textView)
            }
        }

        //handling accordion icon
        if (this.data?.accordionData?.subtitlesList != null) {
            // The icon shows whenever subtitlesList is non-null, even if the list is empty.
            accordionIcon?.visibility = VISIBLE
            accordionIcon.setIconData(this.data?.accordionData?.suffixIcon)
            accordionIcon?.let {
                // Rotation is set directly without animation, so a rebound view matches the stored
                // state at once.
                if (this.data?.accordionData?.isExpanded == true) {
                    it.rotation = expandedRotation
                } else {
                    it.rotation = 0f
                }
            }
        } else {
            // Hidden here, but the assignment after this if/else decides the final container
            // visibility.
            verticalSubtitles?.visibility = GONE
            accordionIcon?.visibility = GONE
        }

        // Applies in every case and overrides the GONE above. With isExpanded true and no
        // subtitlesList, the emptied container is shown.
        val isExpanded = this.data?.accordionData?.isExpanded == true
        verticalSubtitles?.visibility = if (isExpanded) {
            VISIBLE
        } else {
            GONE
        }

        stepper?.setStepperData(
            ZStepperData.build(stepperData = data.stepperData)
        )
        stepper?.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onDecrement() {
                interaction?.onV3ImageTextSnippetType22StepperDecrease(this@ZV3ImageTextSnippetType22.data)
                // Tracking runs after the interaction, so the count it reads is whatever
                // stepperData holds once the interaction returns.
                trackStepperChange(decreaseTrack)
            }

            // A failed increment only notifies the interaction and sends no tracking event.
            override fun onIncrementFail() {
                interaction?.onV3ImageTextSnippetType22StepperIncrementFail(this@ZV3ImageTextSnippetType22.data)
            }

            override fun onIncrement() {
                interaction?.onV3ImageTextSnippetType22StepperIncrease(this@ZV3ImageTextSnippetType22.data)
                trackStepperChange(increaseTrack)
            }

        })


        image.bindImageOrHide(data.image, null)
        leftIcon.setIconData(data.leftIcon)
        rightIcon.setIconData(data.rightIcon)
        // Button data is applied only when present. With no button data, the button keeps what it
        // showed before.
        this.data?.button?.let { button?.setButtonData(it, R.dimen.dimen_0) }

    }

    /**
     * Builds an ordered map with var5 set to the stepper count (0 when missing) and var6 set to
     * the direction code. For example, an increment at count 3 gives {var5=3, var6=1}. Nothing is
     * sent when AtomicLibInit.dependencies is null. Otherwise ensureInitialized runs before
     * TrackingDispatcher.trackEvent is called. The tracking data is null when stepperData is not a
     * UiTrackingData.
     */
    private fun trackStepperChange(trackingType: Int) {
        val trackingMap = linkedMapOf(
            "var5" to (this.data?.stepperData?.count ?: 0),
            "var6" to trackingType
        )
        AtomicLibInit.dependencies?.let {
            it.ensureInitialized()
            TrackingDispatcher
        }?.let { trackingProvider ->
            trackingProvider.trackEvent(
                this.data?.stepperData as? UiTrackingData,
                "tap",
                trackingMap,
                null,
                null
            )
        }
    }

    /**
     * The stepper and snippet-click callbacks receive the nullable data field. The button and
     * right-icon callbacks receive only non-null items.
     */
    interface V3ImageTextSnippetType22Interaction {
        fun onV3ImageTextSnippetType22StepperDecrease(data: V3ImageTextSnippetDataType22?)
        fun onV3ImageTextSnippetType22StepperIncrease(data: V3ImageTextSnippetDataType22?)
        fun onV3ImageTextSnippetType22StepperIncrementFail(data: V3ImageTextSnippetDataType22?)
        fun onV3ImageTextSnippetType22Click(data: V3ImageTextSnippetDataType22?)
        fun onV3ImageTextSnippetType22ButtonClick(buttonData: ButtonData)
        fun onV3ImageTextSnippetType22RightIconClick(actionItem: ActionItemData)
    }

    companion object {
        const val ZERO = 0
        /**
         * Direction codes sent as var6: 2 for a decrement and 1 for an increment.
         */
        private const val decreaseTrack = 2
        private const val increaseTrack = 1
    }
}
