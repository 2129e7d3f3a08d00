/*
 * Renders a collapsible card from a DmxSnippetDataType2 model and forwards button taps to an
 * optional ButtonClickListener. setData stores the model, fills the title, subtitles, tag, a
 * three-slot middle row and a bottom list of three-column rows, then calls updateExpandState to
 * show or hide the bottom section. Tapping the card flips the model's isExpanded flag and calls
 * updateExpandState again, which also rotates the right icon. The model held in the data field is
 * shared state: every click handler reads it when tapped, not when registered, so handlers act on
 * whatever model is bound at that moment.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.ActionCardBaseBinding
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.getItemAt
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setZTextData

class DmxSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val listener: ButtonClickListener? = null,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), DataBindable<DmxSnippetDataType2> {

    /**
     * Inflated with attachToParent true, so the card layout becomes this FrameLayout's only
     * content as soon as the view is constructed.
     */
    private val binding: ActionCardBaseBinding =
        ActionCardBaseBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Public and mutable; assigning it directly changes what the click handlers and
     * updateExpandState read, but does not refresh the texts, which only setData fills.
     */
    @JvmField var data: DmxSnippetDataType2? = null

    /**
     * Each callback receives the clickAction of the tapped button's model, which is null when that
     * button has no model or no action.
     */
    interface ButtonClickListener {
        fun handleLeftButtonClickAction(actionItemData: ActionItemData?)
        fun handleRightButtonClick(actionItemData: ActionItemData?)
        fun handleTopRightButtonClick(actionItemData: ActionItemData?)

    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    /**
     * At construction data is still null, so every handler registered here gets null as its first
     * argument; setData registers them again with the bound model.
     */
    init {
        // Tapping the card toggles between the collapsed and expanded state
        setClickListenerWithTracking(data) {
            data?.let { snippetData ->
                snippetData.isExpanded = snippetData.isExpanded != true
                updateExpandState()
            }
        }
        AtomicViewUtils.setRoundedRectBackground(
            this,
            ContextCompat.getColor(context, R.color.sushi_white),
            AtomicViewUtils.dpToPx(context, 16f),
            ContextCompat.getColor(context, R.color.sushi_grey_200),
            AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico, context),
        )
        binding.leftButton.setClickListenerWithTracking(data?.bottomContainer?.buttons?.let { getItemAt(0, it) }) {
            listener?.handleLeftButtonClickAction(data?.bottomContainer?.buttons?.let { getItemAt(0, it) }?.clickAction)
        }
        binding.rightButton.setClickListenerWithTracking(data?.bottomContainer?.buttons?.let { getItemAt(1, it) }) {
            listener?.handleRightButtonClick(data?.bottomContainer?.buttons?.let { getItemAt(1, it) }?.clickAction)
        }
        binding.topRightAction.setClickListenerWithTracking(data?.rightContainerData?.buttonData) {
            listener?.handleTopRightButtonClick(data?.rightContainerData?.buttonData?.clickAction)
        }
    }

    /**
     * Reads only data.isExpanded, so a null model or a null flag gives the collapsed layout.
     */
    fun updateExpandState() {
        val isExpanded = data?.isExpanded == true
        val rotation: Float
        if (isExpanded) {
            binding.bottomButtonContainer.isVisible = true
            binding.separator2.isVisible = true
            binding.bottomContainer.isVisible = true
            // The expanded angle and the animation duration come from DmxSnippetType3View, so both
            // card types turn their icons the same way.
            rotation = DmxSnippetType3View.EXPANDED_ROTATION
        } else {
            binding.separator2.isVisible = false
            binding.bottomContainer.isVisible = false
            binding.bottomButtonContainer.isVisible = false
            rotation = 0f
        }
        // The rotation is animated on every call, including the call from setData, so a rebound
        // card animates its icon toward the stored state.
        binding.rightIcon.animate().rotation(rotation).setDuration(DmxSnippetType3View.ANIMATION_DURATION).start()
    }
    override fun setData(data: DmxSnippetDataType2?) {
        this.data = data
        // A null model returns before any view is touched, so texts from the previous model stay
        // on screen, while taps no longer toggle anything because data is now null.
        if (data == null) return
        binding.title.setZTextData(
            ZTextData.create(45, data.topContainer?.textData),
        )
        binding.subtitle.setZTextData(
            ZTextData.create(11, data.topContainer?.subtitleData),
        )
        binding.subtitle2.setZTextData(
            ZTextData.create(11, data.topContainer?.subtitle2Data),
        )
        binding.subtitleTag.run {
            val isTagDataPresent = data.topContainer?.tagData != null
            if(isTagDataPresent) {
                isVisible = true
                // The non-null assertion relies on the tagData check just above.
                setTagData(data.topContainer!!.tagData)
            } else {
                isVisible = false
            }
        }
        // A middle container with a null or empty items list is treated like a missing one and
        // hides the whole middle row.
        val middleContainer = data.middleContainer.takeIf { it?.items.isNullOrEmpty().not() }
        if (middleContainer != null) {
            binding.middleContainer.isVisible = true
            // Items are read by fixed index: the first three fill the three title and subtitle
            // slots, and any further items are not shown.
            binding.middleContainerTitle1.setZTextData(
                ZTextData.create(12, middleContainer.items?.let { getItemAt(0, it) }?.textData),
            )
            binding.middleContainerTitle2.setZTextData(
                ZTextData.create(12, middleContainer.items?.let { getItemAt(1, it) }?.textData),
            )
            binding.middleContainerTitle3.setZTextData(
                ZTextData.create(12, middleContainer.items?.let { getItemAt(2, it) }?.textData),
            )
            binding.middleContainerSubtitle1.setZTextData(
                ZTextData.create(24, middleContainer.items?.let { getItemAt(0, it) }?.subtitleData),
            )
            binding.middleContainerSubtitle2.setZTextData(
                ZTextData.create(24, middleContainer.items?.let { getItemAt(1, it) }?.subtitleData),
            )
            binding.middleContainerSubtitle3.setZTextData(
                ZTextData.create(24, middleContainer.items?.let { getItemAt(2, it) }?.subtitleData),
            )
        } else {
            binding.middleContainer.isVisible = false
        }
        val bottomContainer = data.bottomContainer
        val bottomContainerLL = binding.bottomContainer
        if(bottomContainer != null) {
            // Clearing first keeps rows from a previously bound model from piling up when the view
            // is bound again.
            bottomContainerLL.removeAllViews()
            // Falls back to sushi_grey_600 when resolveColorWithAlpha returns null for the model's
            // color.
            val bgColor = resolveColorWithAlpha(context, bottomContainer.bgColorData) ?:
                ResourceUtils.getColor(R.color.sushi_grey_600)
            setCornerBackground(
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                bgColor,
                bottomContainerLL)
            // Each verticalSubtitle entry becomes one horizontal row. For example, three entries
            // give three rows, and only the second and third get the top margin.
            bottomContainer.verticalSubtitle?.forEachIndexed { index, itemData ->
                val container = LinearLayout(context)
                container.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                if (index > 0) {
                    AtomicViewUtils.setMarginsFromDimens(container, top = R.dimen.sushi_spacing_macro)
                }
                container.orientation = LinearLayout.HORIZONTAL
                val leftSection = ZTextView(context)
                val midSection = ZTextView(context)
                val rightSection = ZTextView(context)
                // Width 0 with weight 1 on all three sections splits the row into equal thirds
                // whatever the text lengths.
                leftSection.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                   1f)
                midSection.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f
                )
                rightSection.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                // The left section keeps the default start gravity, so the three texts line up at
                // the start, center and end of the row.
                midSection.gravity = Gravity.CENTER
                rightSection.gravity = Gravity.END
                // horizontalSubtitles indices 0, 1 and 2 go to the left, middle and right
                // sections; the middle one uses a darker grey than the outer two.
                leftSection.setZTextData(
                    ZTextData.create(
                        11,
                        getItemAt(0, itemData.horizontalSubtitles),
                        textColorRes = R.color.sushi_grey_300,
                    ),
                )
                midSection.setZTextData(
                    ZTextData.create(
                        11,
                        getItemAt(1, itemData.horizontalSubtitles),
                        textColorRes = R.color.sushi_grey_900,
                    ),
                )
                rightSection.setZTextData(
                    ZTextData.create(
                        11,
                        getItemAt(2, itemData.horizontalSubtitles),
                        textColorRes = R.color.sushi_grey_300,
                    ),
                )
                container.addView(leftSection)
                container.addView(midSection)
                container.addView(rightSection)
                bottomContainerLL.addView(container)
            }
            // The first and second entries of buttons drive the left and right buttons, matching
            // the indices the click handlers read.
            binding.leftButton.setButtonData(
                bottomContainer.buttons?.let { getItemAt(0, it) },
                R.dimen.dimen_0,
            )

            binding.rightButton.setButtonData(
                bottomContainer.buttons?.let { getItemAt(1, it) },
                R.dimen.dimen_0,
            )
        } else {
            // The rows and both buttons are cleared here too, so a model without a bottom
            // container shows nothing left over from an earlier model.
            bottomContainerLL.removeAllViews()
            binding.leftButton.setButtonData(null, R.dimen.dimen_0)
            binding.rightButton.setButtonData(null, R.dimen.dimen_0)
            // updateExpandState, called just below, sets this view's visibility again from
            // isExpanded.
            bottomContainerLL.isVisible = false
        }
        // Runs after the bottom section is rebuilt so the visibility and icon angle follow the new
        // model's isExpanded value.
        updateExpandState()
        AtomicViewUtils.setIconData(binding.rightIcon, data.rightContainerData?.iconData)
        binding.topRightAction.setButtonData(data.rightContainerData?.buttonData, R.dimen.dimen_0)
        // Listeners are set again here so their tracking data matches the bound data.
        setClickListenerWithTracking(data) {
            this@DmxSnippetType2View.data?.let { snippetData ->
                snippetData.isExpanded = snippetData.isExpanded != true
                updateExpandState()
            }
        }
        // The tracking argument is the button model at bind time, while the lambda looks the
        // button up again from the current data when tapped.
        binding.leftButton.setClickListenerWithTracking(data.bottomContainer?.buttons?.let { getItemAt(0, it) }) {
            listener?.handleLeftButtonClickAction(this@DmxSnippetType2View.data?.bottomContainer?.buttons?.let { getItemAt(0, it) }?.clickAction)
        }
        binding.rightButton.setClickListenerWithTracking(data.bottomContainer?.buttons?.let { getItemAt(1, it) }) {
            listener?.handleRightButtonClick(this@DmxSnippetType2View.data?.bottomContainer?.buttons?.let { getItemAt(1, it) }?.clickAction)
        }
        binding.topRightAction.setClickListenerWithTracking(data.rightContainerData?.buttonData) {
            listener?.handleTopRightButtonClick(this@DmxSnippetType2View.data?.rightContainerData?.buttonData?.clickAction)
        }
    }
}
