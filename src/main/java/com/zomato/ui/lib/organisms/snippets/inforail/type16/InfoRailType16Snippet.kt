/*
 * A vertical stack of image, title and subtitle over an InfoRailType16FilterView. Each setData
 * stores the data, binds the texts, points the filter view's listener at the current interaction
 * and rebinds the pills. Filter and dropdown calls on this class delegate to that filter view,
 * which keeps selection in the data's FilterObjects.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.action.ActionItemData

import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its InfoRailType16Data and reports a tap to its interaction. */
class InfoRailType16Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: InfoRailType16SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<InfoRailType16Data> {

    /** Taps on the snippet. */
    interface InfoRailType16SnippetInteraction {
        /**
         * Both callbacks default to no-ops. The filter callback receives a filter's or option's
         * click action plus the data's allAdditionalSnippets map.
         */
        fun onInfoRailType16FilterItemClicked(clickAction: ActionItemData?, items: Map<String, List<UniversalRvData>>?) {}

        fun onInfoRailType16SnippetClicked(data: InfoRailType16Data?) {}
    }

    var currentData: InfoRailType16Data? = null
        private set

    /**
     * These are live views of currentData and interaction, not copies taken at bind time.
     */
    val data: InfoRailType16Data? get() = currentData
    val listener: InfoRailType16SnippetInteraction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /** The rail's two filter pills. */
    val filterView = InfoRailType16FilterView(context)

    /** The filter a tap on the rail applies, and the other one. */
    val filterObject: InfoRailType16Data.FilterObject? get() = currentData?.leftFilter
    val otherFilterObject: InfoRailType16Data.FilterObject? get() = currentData?.rightFilter

    /** The view a dropdown opens under. */
    val anchorView: View get() = filterView.anchorView

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(filterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Nothing is reported before the first non-null bind or after setData(null).
        setOnClickListener { currentData?.let { interaction?.onInfoRailType16SnippetClicked(it) } }

    }

    override fun setData(data: InfoRailType16Data?) {
        currentData = data
        // A null bind clears currentData but leaves the views and the filter view showing the
        // previous content.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // The listener is re-pointed on every bind, so an interaction set after construction
        // reaches the pills. One changed after setData waits for the next bind.
        filterView.listener = interaction
        filterView.setData(data)
        // This follows init's setOnClickListener, so a null click action turns rail taps off.
        isClickable = data.clickAction != null
    }

    /** Opens [dropdown]'s choices under [anchor]. */
    fun showDropdown(dropdown: RadioDropdownObject?, anchor: View?, side: String) =
        filterView.showRadioDropdown(dropdown, anchor, side)

    /** Marks neither filter chosen. */
    fun resetSelections() = filterView.clearSelections()
}
