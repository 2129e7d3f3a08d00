/*
 * Two weighted pills split the row equally and show the selected flags stored on the data's
 * FilterObjects. A tap either opens a radio dropdown or marks its own filter chosen and the other
 * unchosen, then reports the filter's click action together with allAdditionalSnippets. Selection
 * is written into the shared data objects, so it survives a rebind with the same data.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * The two filter pills of an info rail type 16. A pill shows as chosen when its filter is
 * selected; a tap applies it (or opens its dropdown) and reaches the listener.
 */
class InfoRailType16FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: InfoRailType16Snippet.InfoRailType16SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    var data: InfoRailType16Data? = null
        private set

    /**
     * These read through data on every access, so they follow the latest setData.
     */
    val leftFilter: InfoRailType16Data.FilterObject? get() = data?.leftFilter
    val rightFilter: InfoRailType16Data.FilterObject? get() = data?.rightFilter

    private val leftPill = ZButton(context)
    private val rightPill = ZButton(context)

    /** The view a dropdown opens under. */
    val anchorView: View get() = leftPill

    init {
        orientation = HORIZONTAL
        addView(leftPill, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightPill, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The merged ImageTextClickListener's case 2, run here.
        leftPill.setOnClickListener {
            // Only the exact string "dropdown" opens choices. Any other value, including null,
            // applies the filter directly.
            if (leftFilter?.filterType == "dropdown") {
                showRadioDropdown(leftFilter?.radioDropdownObject, anchorView, "left")
            } else {
                clearSelections()
                leftFilter?.selected = true
                rightFilter?.selected = false
                // The listener runs before refreshPills, so it already sees the updated flags on
                // the data, even though the pills redraw afterwards.
                listener?.onInfoRailType16FilterItemClicked(leftFilter?.clickAction, data?.allAdditionalSnippets)
                refreshPills()
            }
        }
        rightPill.setOnClickListener {
            // With no right filter the tap does nothing, whereas the left pill's branch still runs
            // with a null filter.
            val right = rightFilter ?: return@setOnClickListener
            if (right.filterType == "dropdown") {
                // The right dropdown opens under the right pill, while the left one opens under
                // anchorView.
                showRadioDropdown(right.radioDropdownObject, rightPill, "right")
            } else {
                clearSelections()
                right.selected = true
                leftFilter?.selected = false
                listener?.onInfoRailType16FilterItemClicked(right.clickAction, data?.allAdditionalSnippets)
                refreshPills()
            }
        }
    }

    fun setData(data: InfoRailType16Data?) {
        this.data = data
        leftPill.text = data?.leftFilter?.title?.text
        rightPill.text = data?.rightFilter?.title?.text
        // A missing filter hides its pill. A present filter with no title still shows, with null
        // text.
        leftPill.visibility = if (data?.leftFilter == null) GONE else VISIBLE
        rightPill.visibility = if (data?.rightFilter == null) GONE else VISIBLE
        // For example, left selected = true and right selected = null gives left highlighted and
        // right not.
        refreshPills()
    }

    /** Marks neither filter chosen. */
    fun clearSelections() {
        leftFilter?.selected = false
        rightFilter?.selected = false
        refreshPills()
    }

    /** Opens the choices of [dropdown] under [anchor]; a choice is selected and its action reported. */
    fun showRadioDropdown(dropdown: RadioDropdownObject?, anchor: View?, side: String) {
        // With no options, nothing is built or shown.
        val options = dropdown?.options ?: return
        val group = RadioGroup(context)
        val popup = PopupWindow(group, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        options.forEachIndexed { index, option ->
            group.addView(RadioButton(context).apply {
                // Ids run from 1. With three options the ids are 1, 2 and 3, and checked id 2 maps
                // back to options[1] below.
                id = index + 1
                text = option.title?.text
                // If several options arrive selected, RadioGroup keeps only the last checked
                // button checked.
                isChecked = option.isSelected
            })
        }
        // Attached after the buttons are added, so options that start checked do not trigger a
        // report.
        group.setOnCheckedChangeListener { _, checkedId ->
            val option = options.getOrNull(checkedId - 1) ?: return@setOnCheckedChangeListener
            // All options are cleared before the chosen one is set, so exactly one stays selected.
            // The pills' selected flags are not touched here.
            options.forEach { it.setSelected(false) }
            option.setSelected(true)
            listener?.onInfoRailType16FilterItemClicked(option.clickAction, data?.allAdditionalSnippets)
            popup.dismiss()
        }
        // With a null anchor the popup is built but never shown.
        anchor?.let { popup.showAsDropDown(it) }
        tag = side
    }

    /**
     * A null flag counts as not chosen, as does false.
     */
    private fun refreshPills() {
        leftPill.isSelected = leftFilter?.selected == true
        rightPill.isSelected = rightFilter?.selected == true
    }
}
