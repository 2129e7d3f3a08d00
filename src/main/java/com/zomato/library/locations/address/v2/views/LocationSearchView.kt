/*
 * Shows a search bar that is tapped rather than typed into. It has a title, a search field, an
 * optional right button and an error line, all driven by one LocationSearchViewData passed to
 * setData. A tap on the field or the button reports the bound data to the
 * LocationSearchInteraction given at construction. setData runs the setup steps in a fixed order.
 * The right-button step comes last because it can disable the field that the earlier step made
 * clickable.
 */
package com.zomato.library.locations.address.v2.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.AnimationUtility

class LocationSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val interaction: LocationSearchInteraction? = null
) : ConstraintLayout(context, attrs), DataBindable<LocationSearchViewData> {

    val rightButton: ZButton
    val searchField: ZTextInputField
    val errorView: ZTextView
    val titleView: ZTextView

    init {
        val view = inflate(context, R.layout.location_search_view, this)
        rightButton = view.findViewById(R.id.btn_right)
        searchField = view.findViewById(R.id.et_search)
        errorView = view.findViewById(R.id.tv_error)
        titleView = view.findViewById(R.id.tv_title)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // The field is made non-focusable but clickable, so a tap fires the click listener instead
        // of starting text entry. The multi-line input type lets long text wrap.
        searchField.editText.isFocusable = false
        searchField.editText.isClickable = true
        searchField.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

    private fun setupErrorText(
        item: LocationSearchViewData
    ) = with(item) {
        // The error line shows only when shouldShowErrorText is true and the error text is
        // non-null; if either fails, the line is hidden. Each time it is shown, the breathe
        // animation plays again.
        shouldShowErrorText.let {
            if (!it) errorView.visibility = View.GONE
            else {
                errorText?.text?.let {
                    errorView.visibility = View.VISIBLE
                    errorView.text = it
                    AnimationUtility.breatheAnimation(errorView)
                } ?: errorView.run {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setupRightButton(
        item: LocationSearchViewData
    ) = with(item) {
        // inside with(item), plain rightButton is the item's button data
        val element = this@LocationSearchView.rightButton
        val searchEditText = searchField
        // With button data, the field is enabled and black, its right padding is size_72, and the
        // button is shown. Without button data, the field is disabled and grey, it gets the
        // smaller sushi_spacing_extra padding, and the button is hidden.
        rightButton?.let {
            searchEditText.editText.isClickable = true
            searchEditText.editText.isEnabled = true
            searchEditText.setEditTextColor(ResourceUtils.getColor(R.color.sushi_black))
            searchEditText.editText.setPadding(
                searchEditText.editText.paddingLeft,
                searchEditText.editText.paddingTop,
                ResourceUtils.getDimensionPixelOffset(R.dimen.size_72),
                searchEditText.editText.paddingBottom
            )
            element.visibility = View.VISIBLE
            element.setButtonData(it)
            // The button click passes the whole item, which is the same data a tap on the field
            // reports.
            element.setOnClickListener {
                interaction?.onSearchViewClicked(this)
            }
        } ?: searchEditText.let {
            it.editText.isClickable = false
            it.editText.isEnabled = false
            it.setEditTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
            it.editText.setPadding(
                it.editText.paddingLeft,
                it.editText.paddingTop,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                it.editText.paddingBottom
            )
            element.visibility = View.GONE
        }
    }

    private fun setupSearchEditText(
        item: LocationSearchViewData
    ) = with(item) {
        searchField.run {
            // A null hint keeps the previous hint, and each bind sets a new click listener in
            // place of the old one.
            item.hint?.text?.let {
                editText.hint = it
            }
            editText.setOnClickListener {
                interaction?.onSearchViewClicked(item)
            }
        }
    }

    private fun setupText(
        item: LocationSearchViewData
    ) = with(item) {
        // A null text leaves whatever the field already shows.
        text?.text?.let {
            searchField.editText.setText(it)
        }
    }

    private fun setupTitle(
        item: LocationSearchViewData
    ) = with(item) {
        title?.text?.let {
            titleView.visibility = View.VISIBLE
            titleView.setText(it)
        } ?: titleView.run {
            visibility = View.GONE
        }
    }

    override fun setData(data: LocationSearchViewData?) {
        // A null item changes nothing, so the view keeps its previous state.
        data?.let {
            setupSearchEditText(it)
            setupTitle(it)
            setupText(it)
            setupErrorText(it)
            setupRightButton(it)
        }
    }

    companion object {
        const val defaultStyle: Int = 0
    }
}
