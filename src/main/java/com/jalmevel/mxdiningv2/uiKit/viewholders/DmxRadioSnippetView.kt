/*
 * Renders a titled, bordered group of radio buttons from DmxRadioSnippetType1Data and reports
 * which button is checked. The init block binds the views and installs RadioCheckedChangeListener
 * on the group. Whenever the checked button changes, that listener reads data, interaction and
 * selectedRadioButtonData back from this view. setData fills the title and border, rebuilds one
 * button per list entry with its list index as view id, and then checks the buttons flagged as
 * defaults, so the listener and the interaction see the preset choice.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.LoadingStateBinding
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxRadioSnippetType1Data
import androidx.viewbinding.ViewBindings
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class DmxRadioSnippetView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DataBindable<DmxRadioSnippetType1Data> {

    /**
     * Built from the views found in init; wherever they are used, its container, titleView and
     * subtitleView fields are cast to FrameLayout, ZTextView and RadioGroup.
     */
    private val binding: LoadingStateBinding
    internal var data: DmxRadioSnippetType1Data? = null
    internal var interaction: RadioInteraction? = null
    /**
     * The button data for the current checked id, written by RadioCheckedChangeListener and read
     * by setData when it reports default selections.
     */
    internal var selectedRadioButtonData: RadioButtonData? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dmx_radio_snippet_type_1, this, false)
        addView(root)
        val container = root as ConstraintLayout
        // Look up the required child views; the first one missing is reported by its resource name
        binding = run {
            var missingId = R.id.radio_group
            val radioGroup: RadioGroup? = ViewBindings.findChildViewById(root, R.id.radio_group)
            if (radioGroup != null) {
                missingId = R.id.radio_group_title
                val titleView: ZTextView? = ViewBindings.findChildViewById(root, R.id.radio_group_title)
                if (titleView != null) {
                    missingId = R.id.root
                    val rootFrame: FrameLayout? = ViewBindings.findChildViewById(root, R.id.root)
                    if (rootFrame != null) {
                        return@run LoadingStateBinding(container, container, radioGroup, titleView, rootFrame)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        (binding.subtitleView as RadioGroup).setOnCheckedChangeListener(RadioCheckedChangeListener(this))
    }

    fun setInteraction(interaction: RadioInteraction) {
        this.interaction = interaction
    }

    override fun setData(item: DmxRadioSnippetType1Data?) {
        // A null item returns before touching data or the views, so the previous item stays bound.
        if (item == null) return
        this.data = item

        item.placeholder?.text?.let {
            (binding.titleView as ZTextView).text = it
            (binding.titleView as ZTextView).visibility = View.VISIBLE
        } ?: run {
            (binding.titleView as ZTextView).visibility = View.GONE
        }

        // With a config, a missing fill colour falls back to transparent and a missing stroke
        // colour to grey; with no config, fill and stroke are both transparent. Corner radius and
        // stroke width are the same in both cases.
        item.containerConfig?.let {
            AtomicViewUtils.setRoundedBackgroundWithStroke(
                binding.container as FrameLayout,
                AtomicViewUtils.getColorFromData(context, it.bgColor)
                    ?: ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                AtomicViewUtils.getColorFromData(context, it.strokeColor)
                    ?: ResourceUtils.getColor(R.color.sushi_grey_300),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        } ?: run {
            AtomicViewUtils.setRoundedBackgroundWithStroke(
                binding.container as FrameLayout,
                ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        }

        (binding.subtitleView as RadioGroup).orientation = RadioGroup.VERTICAL

        item.radioButtonList.also {
            (binding.subtitleView as RadioGroup).let { group ->
                if (it != null) {
                    // Old buttons are removed before new ones are added, since each setData reuses
                    // ids 0 to n-1 for the new list.
                    group.removeAllViews()
                    // clearCheck resets the group's checked id, so the default-selection loop
                    // below starts with nothing checked; in the framework this also invokes
                    // RadioCheckedChangeListener with -1.
                    group.clearCheck()
                    group.visibility = View.VISIBLE
                    setRadioButtonList(it)
                } else {
                    // A null list only hides the group; the previous item's buttons stay in it.
                    group.visibility = View.GONE
                }
            }
        }
        // Check the buttons marked as selected and report the selection
        val radioGroup = binding.subtitleView as RadioGroup
        // Buttons flagged by isDefaultSelected are checked here. Checking a button runs
        // RadioCheckedChangeListener first, so selectedRadioButtonData is already current when it
        // is reported below. If several buttons are flagged, the group keeps only the last one
        // checked.
        for (index in 0 until radioGroup.childCount) {
            if (radioGroup.getChildAt(index).isSelected) {
                (radioGroup.getChildAt(index) as RadioButton).isChecked = true
                // The listener has already notified the interaction for this check, so each
                // default selection is reported twice with the same id and data.
                interaction?.onDmxRadioSnippetType1Selected(item.id, selectedRadioButtonData)
                data?.selectedItem = selectedRadioButtonData?.titleData?.text
            }
        }
    }

    /**
     * Appends one RadioButton per list entry to the group, in list order.
     */
    private fun setRadioButtonList(radioButtons: List<RadioButtonData>) {
        for (index in 0 until radioButtons.size) {
            (binding.subtitleView as RadioGroup).also { group ->
                val item: RadioButtonData? = NullSafeUtils.getOrNull(index, radioButtons)
                RadioButton(context).apply {
                    text = item?.titleData?.text
                    // When getColorFromData gives null, the text falls back to sushi_black.
                    val colour = AtomicViewUtils.getColorFromData(context, item?.titleData?.color)

                    setTextColor(
                        colour ?: context.resources.getColor(R.color.sushi_black)
                    )

                    AtomicViewUtils.setMargins(
                        this,
                        0,
                        0,
                        0,
                        0
                    )

                    setPadding(
                        ResourceUtils.getDimensionPixelSize(R.dimen.size10),
                        ResourceUtils.getDimensionPixelSize(R.dimen.size10),
                        ResourceUtils.getDimensionPixelSize(R.dimen.size10),
                        ResourceUtils.getDimensionPixelSize(R.dimen.size10)
                    )
                    // isSelected carries the isDefaultSelected flag to the loop in setData, which
                    // turns it into a check; it does not check the button itself.
                    isSelected = item?.isDefaultSelected ?: false

                    // The view id equals the list index, which RadioCheckedChangeListener relies
                    // on to map checkedId back to a radioButtonList entry.
                    id = index
                    group.addView(this)
                }
            }
        }
    }

    interface RadioInteraction {
        fun onDmxRadioSnippetType1Selected(id: String?, data: RadioButtonData?)
    }
}
