package com.zomato.library.locations.address.v2.rv

import com.zomato.commons.helpers.ResourceUtils
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.reviews.CallbackDispatcher
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton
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

    private var selectedTagObserver : CallbackDispatcher? = null

    private var enabledObserver : Observer<Boolean?>?= null

    init {
        inflate(ctx, R.layout.layout_location_tag_item, this)
        toggleButton = findViewById<ZUKToggleButton>(R.id.toggle_button)
        // The listener holds this view and reads tagData and tagsInteraction at click time, so a
        // later setData needs no new listener.
        toggleButton.setToggleButtonClickListener(TagToggleListener(this))
        selectedTagObserver = CallbackDispatcher(this, 6)
        // The merged observer d_2's case 5, run here for this view
        enabledObserver = Observer { isSelected ->
            toggleButton.setGradientColor(
                ResourceUtils.getColor(if (isSelected == true) R.color.sushi_red_500 else R.color.sushi_grey_400)
            )
        }
    }

    /**
     * Null data is ignored and the previous tag stays bound.
     */
    override fun setData(data: AddressTagWithSelection?) {
        if (data == null) {
            return
        }
        this.tagData = data

        val redTitle = data.addressTag?.title?.let { AtomicViewUtils.parseMarkdownText(null, it, null, null, null) }
        toggleButton.setText(redTitle)


        val greenTitle = tagData?.addressTag?.title?.let { AtomicViewUtils.parseMarkdownText(null, it, null, null, null) }
        toggleButton.setSelectedText(greenTitle)
        // Observers attach only if lifeCycleOwner was set before binding. Without one, only the
        // titles are set and the grey fallback is skipped.
        if (lifeCycleOwner != null && selectedTagObserver != null) {
            tagData?.selectedAddressTag?.observe(lifeCycleOwner!!, selectedTagObserver!!)
            if (enabledObserver != null &&  tagData?.enabled != null) {
                tagData?.enabled?.observe(lifeCycleOwner!!, enabledObserver!!)
            } else {
                toggleButton.setGradientColor(R.color.sushi_grey_400)
            }
        }
    }
}
