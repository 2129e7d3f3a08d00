/*
 * Renders one dining snippet card from a DMXSnippetType1Data model and forwards its button, image
 * and switch taps to an Interaction. The init block inflates the layout and attaches click
 * handlers that look up the current data field only when tapped. setData stores the model, fills
 * the texts, separators, tag, expandable section and bottom controls, and then attaches the
 * tracked click listeners again. The expandable section's open or closed state lives in the
 * model's shouldExpand flag, which applyExpandState both reads and flips, so the model always
 * holds the next toggle's target. The right progress button gets an expiry time and calls back
 * into onExpire, which hides the bottom action buttons.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.ExpandableSubtitleItemBinding
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXSnippetType1Data
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.buildIconText
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.jalmevel.mxdiningv2.uiKit.customviews.ExpireListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class DmxSnippetType1View : FrameLayout, DataBindable<DMXSnippetType1Data>, ExpireListener {

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    /**
     * Read once in init and used both as the corner radius for the root outline and for all eight
     * background corner radii in setData.
     */
    private val spacingExtra: Float

    /**
     * Created by the inflate call in init and attached to this FrameLayout, so every child view
     * used by the other methods comes from here.
     */
    private val binding: ExpandableSubtitleItemBinding
    @JvmField
    var interaction: Interaction? = null
    /**
     * The model bound most recently. Click handlers read it at tap time, and applyExpandState
     * writes shouldExpand back into it, so the caller's object is changed by expanding or
     * collapsing.
     */
    @JvmField
    var data: DMXSnippetType1Data? = null

    init {
        spacingExtra = context.resources.getDimension(R.dimen.sushi_spacing_extra)
        val radius = context.resources.getDimension(R.dimen.sushi_large_capsule_tag_corner_radius)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_dmx_snippet_type_1, this, true)
        AtomicViewUtils.applyOutlineRadiusWithBottom(spacingExtra, context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico), binding.rootContainer)

        // Tapping the expanded area flips the section. If no data is bound, the value passed is
        // false and the section collapses without storing any state.
        binding.expandedLayout.setOnClickListener {
            applyExpandState(data?.shouldExpand == true)
        }
        // The tracking item passed here is evaluated now, while data is still null, but the lambda
        // reads data only when tapped. Button 0 of buttonsData is the reject action.
        AtomicViewUtils.setClickListenerWithTracking(binding.leftButton, data?.bottomContainer?.buttonsData?.let { ListUtils2.getItemOrNull(0, it) }, View.OnClickListener {
            interaction?.onRejectClicked(data?.bottomContainer?.buttonsData?.let { buttons -> ListUtils2.getItemOrNull(0, buttons) }?.clickAction)
        })
        AtomicViewUtils.setClickListenerWithTracking(binding.rightImage, data?.rightImage, View.OnClickListener {
            interaction?.onDMXType1RightImageClicked(data?.rightImage?.clickAction)
        })
        AtomicViewUtils.setClickListenerWithTracking(binding.rightProgressViewButton, data?.bottomContainer?.buttonsData?.let { ListUtils2.getItemOrNull(1, it) }, View.OnClickListener {
            interaction?.onDMXType1AcceptClicked(data?.bottomContainer?.buttonsData?.let { buttons -> ListUtils2.getItemOrNull(1, buttons) }?.clickAction)
        })
        // The switch has already changed its checked state when this runs, so isChecked is the new
        // value. The whole model is passed along with it.
        binding.switchView.setOnClickListener {
            interaction?.onDMXType1ToggleChecked(data?.bottomContainer?.toggleView?.toggleData?.clickAction, binding.switchView.isChecked, data)
        }
        AtomicViewUtils.setClickListenerWithTracking(binding.rightButton, data?.bottomContainer?.toggleView?.buttonData, View.OnClickListener {
            interaction?.onDmxType1ButtonClicked(data?.bottomContainer?.toggleView?.buttonData?.clickAction)
        })

    }

    /**
     * A null argument returns before assignment, so the previously bound model and the views stay
     * as they were.
     */
    override fun setData(data: DMXSnippetType1Data?) {
        this.data = data ?: return
        // The background fill falls back to white and the stroke to grey 200 when the model's
        // color strings do not resolve. All eight corner radii are spacingExtra, so every corner
        // is rounded equally.
        setRoundedBackgroundWithStroke((this),
            AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)?.toInt() ?: ContextCompat.getColor(context, R.color.sushi_white),
            Array(8) { spacingExtra }.toFloatArray(),
            AtomicViewUtils.resolveColorWithAlpha(context, data.borderColor)?.toInt() ?: ContextCompat.getColor(context, R.color.sushi_grey_200), context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))

        binding.apply {
            AtomicViewUtils.setTextConfig(title, ZTextData.create(46, data.titleData))
            AtomicViewUtils.setTextConfig(subtitle2, ZTextData.create(13, data.subtitle2Data, textColorRes = R.color.sushi_purple_500))
            AtomicViewUtils.setTextConfig(subtitle, ZTextData.create(14, data.subtitleData))
            // Container items 0 to 3 feed their titles to subtitle3 through subtitle6 and their
            // subtitles to subtitle7 through subtitle10. A list with two items leaves the text
            // views for indices 2 and 3 fed with null.
            AtomicViewUtils.setTextConfig(subtitle3, ZTextData.create(35, data.containerItems?.let { ListUtils2.getItemOrNull(0, it) }?.titleData))
            AtomicViewUtils.setTextConfig(subtitle4, ZTextData.create(35, data.containerItems?.let { ListUtils2.getItemOrNull(1, it) }?.titleData))
            AtomicViewUtils.setTextConfig(subtitle5, ZTextData.create(35, data.containerItems?.let { ListUtils2.getItemOrNull(2, it) }?.titleData))
            AtomicViewUtils.setTextConfig(subtitle6, ZTextData.create(35, data.containerItems?.let { ListUtils2.getItemOrNull(3, it) }?.titleData))
            AtomicViewUtils.setTextConfig(subtitle7, ZTextData.create(35, data.containerItems?.let { ListUtils2.getItemOrNull(0, it) }?.subtitleData))
            AtomicViewUtils.setTextConfig(subtitle8, ZTextData.create(35, data.containerItems?.let { ListUtils2.getItemOrNull(1, it) }?.subtitleData))
            AtomicViewUtils.setTextConfig(subtitle9, ZTextData.create(35, data.containerItems?.let { ListUtils2.getItemOrNull(2, it) }?.subtitleData))
            AtomicViewUtils.setTextConfig(subtitle10, ZTextData.create(35, data.containerItems?.let { ListUtils2.getItemOrNull(3, it) }?.subtitleData))
            // Runs before the expandable section is bound and rebuilds the vertical rows from
            // scratch each time.
            setVerticalSubtitles(data.verticalSubtitles)
            AtomicViewUtils.bindImageOrHide(rightImage, data.rightImage, null)
            // Each separator is shown only when its matching data object exists. Its contents are
            // not used here.
            separator.visibility = if (data.separator1Data != null) VISIBLE else GONE
            separator2.visibility = if (data.separator2Data != null) VISIBLE else GONE
            separator3.visibility = if (data.separator3Data != null) VISIBLE else GONE
            if (data.tag != null) {
                tag.visibility = VISIBLE
                tag.setTagData(data.tag)
            } else {
                tag.visibility = GONE
            }
            // Without expandedData the whole expandable block is hidden, but the three expanded
            // texts below are still configured, with null.
            if (data.expandedData != null) {
                expandedLayout.visibility = VISIBLE
                expandedLayout.setBackgroundColor(AtomicViewUtils.resolveColorWithAlpha(context, data.expandedData?.bgColor)?.toInt() ?: ContextCompat.getColor(context, R.color.sushi_blue_100))
            } else {
                expandedLayout.visibility = GONE
            }
            // Goes through the field rather than the parameter. The field was assigned this same
            // model at the start of setData, so both point to the same object.
            AtomicViewUtils.setTextConfig(expandedTextOne, ZTextData.create(13, this@DmxSnippetType1View.data?.expandedData?.expandedSubtitles?.let { ListUtils2.getItemOrNull(0, it) }?.title))
            AtomicViewUtils.setTextConfig(expandedTextTwo, ZTextData.create(13, this@DmxSnippetType1View.data?.expandedData?.expandedSubtitles?.let { ListUtils2.getItemOrNull(1, it) }?.title))
            AtomicViewUtils.setTextConfig(expandedTextThree, ZTextData.create(13, this@DmxSnippetType1View.data?.expandedData?.expandedSubtitles?.let { ListUtils2.getItemOrNull(2, it) }?.title))

            expandedTextThree.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            expandedTextOne.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            expandedTextTwo.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

            // The chevron appears only when the right title has non-blank text. For a text of "3"
            // it shows "+3" followed by the chevron-down icon glyph, in the title color or black.
            if (!data.expandedData?.rightTitle?.text.isNullOrBlank()) {
                iconChevron.visibility = VISIBLE
                iconChevron.text = buildIconText(
                    iconChevron.context,
                    "+${data.expandedData?.rightTitle?.text}",
                    AtomicViewUtils.resolveColorWithAlpha(context, data.expandedData?.rightTitle?.color)?.toInt() ?: ContextCompat.getColor(context, R.color.sushi_black),
                    resources.getString(R.string.icon_font_chevron_down),
                    null,
                    resources.getDimension(R.dimen.text_size_16),
                )

            } else {
                iconChevron.visibility = GONE
            }
            AtomicViewUtils.applyOutlineRadiusWithBottom(context.resources.getDimension(R.dimen.sushi_large_capsule_tag_corner_radius), 0, iconChevron)
            AtomicViewUtils.applyOutlineRadiusWithBottom(context.resources.getDimension(R.dimen.sushi_large_capsule_tag_corner_radius), 0, expandedLayout)
            // This both draws the section and flips the model's flag. For example, a model
            // arriving with shouldExpand false is drawn collapsed and left holding true, so the
            // first tap expands it.
            applyExpandState(data.shouldExpand)
            val toggleView = data.bottomContainer?.toggleView
            val switch = switchView
            val rightButton = rightButton
            // When toggleView is null, the right button, its title and the switch are all hidden.
            // When it exists, the switch is shown only if toggleData is present.
            if (toggleView != null) {
                AtomicViewUtils.setTextConfig(subtitle11, ZTextData.create(23, toggleView.titleData))
                rightButton.setButtonData(toggleView.buttonData, R.dimen.dimen_0)
                // The switch's on and off labels come from the selected and unselected state
                // titles. Either can be null if the state is missing.
                toggleView.toggleData?.let {
                    switch.isChecked = it.isSelected
                    switch.textOn = it.selectedState?.title?.text
                    switch.textOff = it.unselectedState?.title?.text
                    switch.visibility = VISIBLE
                } ?: run { switch.visibility = GONE }
            } else {
                rightButton.visibility = GONE
                subtitle11.visibility = GONE
                switchView.visibility = GONE
            }
            // Button 0 of buttonsData goes to the left button and button 1 to the progress button,
            // matching the reject and accept callbacks.
            leftButton.setButtonData(data.bottomContainer?.buttonsData?.let { ListUtils2.getItemOrNull(0, it) }, R.dimen.dimen_0)
            setUpRightProgressViewButton(data.bottomContainer?.buttonsData?.let { ListUtils2.getItemOrNull(1, it) })
        }
        // Listeners are attached again here so that tracking uses the data bound now.
        AtomicViewUtils.setClickListenerWithTracking(binding.leftButton, data.bottomContainer?.buttonsData?.let { ListUtils2.getItemOrNull(0, it) }, View.OnClickListener {
            // Reads this.data at tap time, so a later setData call with a new model changes the
            // action sent without reattaching.
            interaction?.onRejectClicked(this.data?.bottomContainer?.buttonsData?.let { buttons -> ListUtils2.getItemOrNull(0, buttons) }?.clickAction)
        })
        AtomicViewUtils.setClickListenerWithTracking(binding.rightImage, data.rightImage, View.OnClickListener {
            interaction?.onDMXType1RightImageClicked(this.data?.rightImage?.clickAction)
        })
        AtomicViewUtils.setClickListenerWithTracking(binding.rightProgressViewButton, data.bottomContainer?.buttonsData?.let { ListUtils2.getItemOrNull(1, it) }, View.OnClickListener {
            interaction?.onDMXType1AcceptClicked(this.data?.bottomContainer?.buttonsData?.let { buttons -> ListUtils2.getItemOrNull(1, buttons) }?.clickAction)
        })
        AtomicViewUtils.setClickListenerWithTracking(binding.rightButton, data.bottomContainer?.toggleView?.buttonData, View.OnClickListener {
            interaction?.onDmxType1ButtonClicked(this.data?.bottomContainer?.toggleView?.buttonData?.clickAction)
        })
    }

    /**
     * Called by the progress button through expireListener, which setUpRightProgressViewButton
     * sets. It hides both bottom buttons and the third separator but leaves the data unchanged.
     */
    override fun onExpire() {
        binding.apply {
            leftButton.visibility = GONE
            rightProgressViewButton.visibility = GONE
            separator3.visibility = GONE
        }
    }

    // Shows or hides the second and third expanded subtitles; shouldExpand then holds the state for the next toggle
    fun applyExpandState(shouldExpand: Boolean) {
        binding.apply {
            // Collapsing always hides texts two and three with their separators and stores true,
            // so the next call expands. Text one is never hidden here.
            if (!shouldExpand) {
                expandedTextThree.visibility = GONE
                llSeparator3.visibility = GONE
                llSeparator4.visibility = GONE
                expandedTextTwo.visibility = GONE
                this@DmxSnippetType1View.data?.shouldExpand = true
            } else {
                // When expanding, each of texts two and three with its separator is shown only if
                // the subtitle at that index exists. For example, a list of two subtitles shows
                // text two and hides text three.
                this@DmxSnippetType1View.data?.expandedData?.expandedSubtitles?.let {
                    val subtitles = it
                    if (ListUtils2.getItemOrNull(1, subtitles) != null) {
                        llSeparator3.visibility = VISIBLE
                        expandedTextTwo.visibility = VISIBLE
                    } else {
                        llSeparator3.visibility = GONE
                        expandedTextTwo.visibility = GONE
                    }
                } ?: run {
                    llSeparator3.visibility = GONE
                    expandedTextTwo.visibility = GONE
                }
                this@DmxSnippetType1View.data?.expandedData?.expandedSubtitles?.let {
                    val subtitles = it
                    if (ListUtils2.getItemOrNull(2, subtitles) != null) {
                        llSeparator4.visibility = VISIBLE
                        expandedTextThree.visibility = VISIBLE
                    } else {
                        llSeparator4.visibility = GONE
                        expandedTextThree.visibility = GONE
                    }
                } ?: run {
                    llSeparator4.visibility = GONE
                    expandedTextThree.visibility = GONE
                }
                // Stores false, so the next tap on the expanded layout collapses the section
                // again.
                this@DmxSnippetType1View.data?.shouldExpand = false
            }
        }

    }

    /**
     * Sets the same field that the click handlers read, so it can be called before or after
     * setData.
     */
    fun setInteraction(dmxInteraction: Interaction?) {
        interaction = dmxInteraction
    }

    companion object {
        const val DEFAULT_FLAG = 0

    }

    /**
     * The callbacks receive the clickAction of the tapped element, or null when the bound model
     * lacks it.
     */
    interface Interaction {
        fun onDmxType1ButtonClicked(buttonData: ActionItemData?)
        fun onRejectClicked(rejectButtonData: ActionItemData?)
        fun onDMXType1RightImageClicked(rightImage: ActionItemData?)
        fun onDMXType1AcceptClicked(acceptButtonData: ActionItemData?)
        /**
         * Receives the toggle's click action, the switch's new checked value and the currently
         * bound model.
         */
        fun onDMXType1ToggleChecked(toggleState: ActionItemData?, isChecked: Boolean, data: DMXSnippetType1Data?)

    }

    /**
     * A null argument hides the button. Otherwise the text, colors, height and timer are set, with
     * a green 300 fallback when the model color does not resolve.
     */
    private fun setUpRightProgressViewButton(data: DMXSnippetType1Data.ProgressButtonViewData?) {
        binding.apply {
            if (data != null) {
                rightProgressViewButton.text = data.text
                rightProgressViewButton.textColor = resources.getColor(R.color.sushi_green_800)
                rightProgressViewButton.buttonColor = AtomicViewUtils.resolveColorWithAlpha(context, data.color)?.toInt()
                        ?: resources.getColor(R.color.sushi_green_300)
                rightProgressViewButton.progressHeight = AtomicViewUtils.getPixelOffset(R.dimen.sushi_button_large_minheight, context).toFloat()
                rightProgressViewButton.progressButtonType = 2
                // The duration is multiplied by 1000, so a duration of 30 becomes 30000. A missing
                // duration gives 0.
                val progressTimerTime = (data.progressData?.duration ?: 0L) * 1000
                val unixTimeStamp = data.progressData?.unixTimeStamp ?: 0L
                rightProgressViewButton.expiryUnixTime = unixTimeStamp
                rightProgressViewButton.expiryDuration = progressTimerTime
                // Posted after the expiry time and duration are assigned, so the reset runs later
                // on the UI thread with the new values.
                rightProgressViewButton.post(rightProgressViewButton.resetRunnable)
                // Registers this view so that the button's expiry ends up in onExpire.
                rightProgressViewButton.expireListener = this@DmxSnippetType1View
                rightProgressViewButton.visibility = VISIBLE
            } else {
                rightProgressViewButton.visibility = GONE
            }
        }

    }

    /**
     * A null list hides the row container and its separator. An empty list shows both, but with no
     * rows.
     */
    private fun setVerticalSubtitles(containers: List<DMXSnippetType1Data.ContainerData>?) {
        binding.apply {
            if (containers != null) {
                verticalSubtitlesLL.visibility = VISIBLE
                subtitlesSeparator.visibility = VISIBLE
                // Clearing first keeps rows from piling up when the same view is bound again with
                // new data.
                verticalSubtitlesLL.removeAllViews()
                containers.forEach { container ->
                    val view: View = inflate(context, R.layout.horizontal_subtitles, null)
                    val title: ZTextView = view.findViewById(R.id.title)
                    val subtitle: ZTextView = view.findViewById(R.id.subtitle)
                    AtomicViewUtils.setTextConfig(title, ZTextData.create(23, container.titleData))
                    title.compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)

                    AtomicViewUtils.setTextConfig(subtitle, ZTextData.create(23, container.subtitleData))
                    subtitle.compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context)
                    verticalSubtitlesLL.addView(view)
                }
            } else {
                verticalSubtitlesLL.visibility = GONE
                subtitlesSeparator.visibility = GONE
            }
        }

    }

}
