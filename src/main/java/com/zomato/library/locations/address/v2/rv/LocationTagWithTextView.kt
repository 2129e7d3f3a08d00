/*
 * Pairs an address tag toggle with a text input that shows only while that tag is the selected
 * one. Typing flows through InputTextWatcher into enteredText and on to formInteraction, and focus
 * changes go through LocationFocusListener with type 0, which reads the same enteredText and
 * tagWithText. setData binds the nested tag item first, then the hint, the visibility observer and
 * the prefilled text.
 */
package com.zomato.library.locations.address.v2.rv

import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import androidx.lifecycle.Observer
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagWithText
import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel
import com.zomato.library.locations.address.v2.viewmodels.AddressTagChangeListener
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class LocationTagWithTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAGS,
    val formInteraction: AddressFieldViewModel.AddressFieldInteraction? = null,
    val tagsInteraction: AddressTagChangeListener? = null,
    val lifeCycleOwner: LifecycleOwner? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<AddressTagWithText> {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val tagItem: LocationTagItemVH
    private val textInputField: ZTextInputField
    var tagWithText: AddressTagWithText? = null
    /**
     * Latest trimmed input, written by InputTextWatcher and read on focus changes; starts empty.
     */
    var enteredText: String = ""

    var formObserver : Observer<AddressTag?>? = null

    init {
        inflate(ctx, R.layout.layout_location_tag_item_with_text, this)
        tagItem = findViewById(R.id.tag_layout)
        textInputField = findViewById(R.id.text_layout)
        val error_layout = textInputField.findViewById<View>(R.id.textinput_error)
        // The input's error area is removed from layout, so it takes no space.
        error_layout?.visibility=View.GONE

        textInputField.setEditTextFocusListener(LocationFocusListener(this, 0))
        textInputField.setTextWatcher(InputTextWatcher(this))
        // The text field shows
        // while this view's tag is the selected one.
        formObserver = Observer { addressTag ->
            val selectedTag = tagWithText?.addressTag
            // A view with no bound tag keeps the input hidden, since a null tag never counts as a
            // match.
            textInputField.visibility = if (selectedTag != null && selectedTag == addressTag) View.VISIBLE else View.GONE
        }
    }

    override fun setData(data: AddressTagWithText?) {
        if (data == null) {
            return
        }
        this.tagWithText = data
        // The interaction and owner are handed over before tagItem.setData because that call only
        // observes when an owner is present.
        tagItem.tagsInteraction = tagsInteraction
        tagItem.lifeCycleOwner = lifeCycleOwner
        tagItem.setData(data)

        val hintText = data.addressField?.hint?.let { AtomicViewUtils.parseMarkdownText(null, it, null, null, null) }
        textInputField.setHint(hintText)

        // Without an owner or a selected-tag source the input stays hidden until a later setData
        // provides them.
        if( lifeCycleOwner!=null && formObserver != null) {
            if (data.selectedAddressTag != null)
                data.selectedAddressTag?.observe(lifeCycleOwner,formObserver!!)
            else {
                textInputField.visibility = View.GONE
            }
        }else{
            textInputField.visibility=View.GONE
        }
        // The hint is on unless the address field sets hintEnabled to false, including when
        // addressField is null.
        val isHintEnabled = data.addressField?.hintEnabled ?: true
        textInputField.setHintEnabled(isHintEnabled)
        textInputField.setTextWithSelection(data.addressField?.text)

    }
}
