/*
 * Shows a title, a row of tag pills and an optional text input for one
 * LocationSnippetInputType3Data, and reports taps and typing through
 * LocationSnippetInputType3Interaction. setData stores the data and fills the title, pills and
 * input while notifyTextChanges is false, so text set from code is not reported as a user edit.
 * The flag is set back to true at the end. Tapping a pill reports that tag's value as a selection,
 * and typing reports the new text. renderTags can also be called on its own to recolour the pills
 * after the selected value changes.
 */
package com.zomato.library.locations.address.snippets.locationsnippetinputtype3

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setTextData

class LocationSnippetInputType3View : ConstraintLayout, DataBindable<LocationSnippetInputType3Data> {


    /**
     * May be given at construction or replaced through setClickListeners. While it is null, events
     * are dropped.
     */
    var interaction: LocationSnippetInputType3Interaction? = null
    private val title: ZTextView
    private val tagsContainer: LinearLayout
    /**
     * Holds the views now in tagsContainer. It is replaced wholesale by each renderTags call.
     */
    private var pills: List<PillView> = emptyList()
    internal val input: LocationSnippetInputType3TextInput
    /**
     * Last bound data. The text watcher and pill listeners read it when an event fires, so they
     * always report the current binding rather than the one present when they were created.
     */
    internal var data : LocationSnippetInputType3Data? = null

    interface LocationSnippetInputType3Interaction {
        fun onLocationSnippetInputType3TextChanged(data : LocationSnippetInputType3Data?, value : String?)
        fun onLocationSnippetInputType3SelectionChanged(data : LocationSnippetInputType3Data?, value : String?)
    }

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        interactionListener: LocationSnippetInputType3Interaction? = null
    ) : super(ctx, attrs, defStyleAttr) {
        // The layout must be inflated before the findViewById calls below can find their views.
        inflate(ctx, R.layout.location_snippet_input_type_3, this)
        this.interaction = interactionListener
        title = findViewById(R.id.title)
        tagsContainer = findViewById(R.id.tags_container)
        input = findViewById(R.id.input)
        input.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Before any data is bound, the flag defaults to true, so edits are still
                // reported, with null data.
                if(data?.notifyTextChanges ?: true)
                interaction?.onLocationSnippetInputType3TextChanged(data,s.toString())
            }
        })

    }

    fun setClickListeners(listener: LocationSnippetInputType3Interaction) {
        this.interaction = listener
    }

    /**
     * Each call builds one pill per tag from the given data. Null tags leave the container empty.
     */
    fun renderTags(data: LocationSnippetInputType3Data) {
        pills = data.tags?.mapIndexed { index, tag ->
            val pillView = PillView(context, null, 0, object : PillView.PillListener {
                override fun onFilterButtonClicked(state: FilterObject.FilterButtonState?, data: ActionItemData?) {
                    // A tag's pill is a button state pill: its tap comes here.
                    interaction?.onLocationSnippetInputType3SelectionChanged(this@LocationSnippetInputType3View.data, tag.value)
                }

                override fun onFilterPillClicked(text: String?, uiTrackingData: UiTrackingData?) {
                    // Reports the tag's value, not the pill's text. this@ is needed because
                    // the listener's data parameters shadow the view's data.
                    interaction?.onLocationSnippetInputType3SelectionChanged(this@LocationSnippetInputType3View.data,tag.value)
                }

                override fun onPillClickListener(
                    data: ActionItemData?,
                    item: FilterObject.FilterItem
                ) {

                }

                override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {

                }

                override fun onAppliedPillClicked(item: FilterObject.FilterItem) {

                }

                override fun onSuggestedPillClicked(item: FilterObject.FilterItem) {

                }
            })

            val marginLayoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            pillView.layoutParams = marginLayoutParams
            // Only the pill at index 0 gets null. From the second pill on, sushi_spacing_macro
            // separates the pills.
            pillView.setMarginDimens(if(0 == index) null else R.dimen.sushi_spacing_macro)

            pillView.setData(
                PillRenderer.PillData(
                    FilterObject.FilterButtonState(
                        textData = tag.titleData?.also { it.prefixIcon = it.prefixIcon ?: tag.iconData },
                        selectedTitleData = tag.titleData,
                        titleColor = ColorData("black", "900"),
                        selectedTitleColor = ColorData("red", "500").takeIf { tag.value == data.selectedValue },
                        selectedBackgroundColor = ColorData("red", "050").takeIf { tag.value == data.selectedValue }
                    ),
                    pillPadding = R.dimen.sushi_spacing_femto
                )
            )

            pillView
        } ?: emptyList()

        // Old pills are removed first so that repeated renders do not stack duplicates.
        tagsContainer.removeAllViews()

        pills.forEach {
            tagsContainer.addView(it)
        }
    }

    override fun setData(data: LocationSnippetInputType3Data?) {
        // The data is stored before the null check, so binding null clears the reference but
        // leaves the views showing their old content.
        this.data = data
        data ?: return
        // This mutes the text watcher while input.setData writes text from code.
        data.notifyTextChanges = false
        title.setTextData(ZTextData.create(13, data.titleData, colorResId = R.color.sushi_grey_600))
        renderTags(data)
        val bottomTextField = data.bottomTextField
        // The input is shown only when the data carries a bottom text field. Otherwise it is
        // hidden and takes no space.
        if (bottomTextField != null) {
            input.visibility = View.VISIBLE
            input.setData(bottomTextField)
        } else {
            input.visibility = View.GONE
        }
        this.data?.notifyTextChanges = true
    }
}
