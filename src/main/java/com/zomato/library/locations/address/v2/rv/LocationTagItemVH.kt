/*
 * Renders one address tag as a toggle button and keeps its checked look in step with the observed
 * selected tag. Clicks go to TagToggleListener, which reads tagData and tagsInteraction from this
 * view. setData stores the tag, sets the button text, and starts observing only when
 * lifeCycleOwner is already set, so callers must assign it first, as LocationTagWithTextView does.
 */
package com.zomato.library.locations.address.v2.rv

import androidx.camera.view.d_2
import com.zomato.commons.helpers.ResourceUtils
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.models.AddressTagWithSelection
import com.zomato.library.locations.address.v2.viewmodels.AddressTagChangeListener
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class LocationTagItemVH @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAGS,
    var tagsInteraction: AddressTagChangeListener? = null,
    var lifeCycleOwner: LifecycleOwner? = null
) : FrameLayout(ctx, attrs, defStyle), DataBindable<AddressTagWithSelection> {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var tagData: AddressTagWithSelection? = null

    val toggleButton: ZUKToggleButton

    private var selectedTagObserver : Observer<AddressTag?>? = null

    private var enabledObserver : d_2?= null

    init {
        inflate(ctx, R.layout.layout_location_tag_item, this)
        toggleButton = findViewById<ZUKToggleButton>(R.id.toggle_button)
        toggleButton.setToggleButtonClickListener(TagToggleListener(this))
        // The tag shows selected
        // while it is the selected one.
        selectedTagObserver = Observer { addressTag ->
            toggleButton.setToggleState(addressTag == tagData?.addressTag, false)
        }
        enabledObserver = d_2(this, 5)
    }

    override fun setData(data: AddressTagWithSelection?) {
        // A null bind leaves the previous tagData and observers untouched.
        if (data == null) {
            return
        }
        this.tagData = data

        val redTitle = data.addressTag?.title?.let { AtomicViewUtils.parseMarkdownText(null, it, null, null, null) }
        // Unchecked and checked states get the same markdown-parsed title; a null title passes
        // null.
        toggleButton.setText(redTitle)


        val greenTitle = tagData?.addressTag?.title?.let { AtomicViewUtils.parseMarkdownText(null, it, null, null, null) }
        toggleButton.setSelectedText(greenTitle)
        // With no lifeCycleOwner nothing is observed and no grey is applied.
        if (lifeCycleOwner != null && selectedTagObserver != null) {
            tagData?.selectedAddressTag?.observe(lifeCycleOwner!!, selectedTagObserver!!)
            if (enabledObserver != null &&  tagData?.enabled != null) {
                tagData?.enabled?.observe(lifeCycleOwner!!, enabledObserver!!)
            } else {
                // Without enabled state the button is painted grey instead of being observed; this
                // branch runs only when an owner exists.
                toggleButton.setGradientColor(R.color.sushi_grey_400)
            }
        }
    }
}
