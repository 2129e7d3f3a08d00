/*
 * A RadioGroup that builds one styled ZRadioButton per entry of its LocationRadioGroupSnippetData.
 * The buttons share space through equal layout weights. setData stores the data and rebuilds every
 * button. Each button reports to onCheckedChanged, which unchecks all the others itself. The
 * buttons list is kept in the same order as data.radioButtons, so a tapped view maps back to its
 * entry's index.
 */
package com.zomato.library.locations.address.v2.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.models.LocationRadioGroupSnippetData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class LocationRadioGroup @JvmOverloads constructor(
    context: Context?,
    val attrs: AttributeSet? = null,
    val interaction: MapFragmentListener? = null
) : RadioGroup(context, attrs), DataBindable<LocationRadioGroupSnippetData>,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Filled in the same order as data.radioButtons, so index i here is entry i there. It is
     * cleared on each rebuild.
     */
    private val buttons = arrayListOf<ZRadioButton>()

    private var data: LocationRadioGroupSnippetData? = null

    init {
        // View.inflate with this group as root returns the group itself, so these params size the
        // group: full width and content height. The inflated children are removed by the first
        // rebuild.
        View.inflate(context, R.layout.location_radio_group_snippet, this).layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    companion object {}

    private fun setupRadioButtons(data: LocationRadioGroupSnippetData) {

        // A null or unknown orientation falls back to VERTICAL.
        when (data.orientation) {
            "vertical" -> orientation = VERTICAL
            "horizontal" -> orientation = HORIZONTAL
            else -> orientation = VERTICAL
        }

        // Clearing the list together with the child views keeps the two in step; otherwise old
        // buttons would stay in the list and shift the indexes.
        buttons.clear()

        removeAllViews()

        data.radioButtons?.forEachIndexed { index, it ->
            val button = ZRadioButton(context, attrs)
            // The checked state is set before the listener is attached, so it fires no
            // onCheckedChanged. A null id also matches a null checkedItemId.
            button.isChecked = it.id == data.checkedItemId
            button.setTextSize(
                android.util.TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.sushi_textsize_200)
            )
            button.setControlColor(ResourceUtils.getColor(R.color.colorAccent))
            button.setText(it.title?.text)
            buttons.add(button)
            val baseSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            button.setPadding(baseSpacing, baseSpacing, baseSpacing, baseSpacing)
            ViewUtils.setBubbleStrokedBackground(
                button,
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                ResourceUtils.getColor(R.color.sushi_grey_200),
                ResourceUtils.getColor(R.color.sushi_grey_300)
            )
            button.setOnCheckedChangeListener(this)
            // addView gives the button the group's generated LinearLayout params, so the casts
            // below succeed. Weight 1 splits the space evenly along the orientation.
            addView(button)
            (button.layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
            // Only buttons after the first get a start margin, so the spacing falls between
            // buttons.
            if (index != 0) {
                (button.layoutParams as? LinearLayout.LayoutParams)?.marginStart =
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            }
        }
        // The weights and margins were changed in place after addView, so a layout pass is
        // requested for them to take effect.
        requestLayout()
    }

    override fun setData(data: LocationRadioGroupSnippetData?) {
        this.data = data
        // Null data is stored, but the current buttons stay on screen.
        data ?: return
        setupRadioButtons(data)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecks made by the loop below call back here with false and return at once, so there
        // is no recursion. Example: B is checked and the user taps C; C's callback unchecks A and
        // B, and their callbacks do nothing.
        if (isChecked) {
            // The match is by identity; a view not in the list gives -1, mapped to null.
            var checkedIndex: Int? = buttons.indexOfFirst { it === buttonView }
                .let { if (it == -1) null else it }

            if (checkedIndex != null) {
                data?.radioButtons?.get(checkedIndex)
            }

            // Single selection: uncheck every other button
            buttons.forEach {
                if (it !== buttonView) {
                    it.isChecked = false
                }
            }
        }
    }
}
