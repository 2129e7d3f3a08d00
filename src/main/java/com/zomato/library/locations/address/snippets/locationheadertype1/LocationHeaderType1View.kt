/*
 * Displays a location header by inflating location_header_type_1 and showing the bound title in
 * it. setData stores the data and styles the title, and a tap anywhere on the view reports the
 * stored data to the current Interaction.
 */
package com.zomato.library.locations.address.snippets.locationheadertype1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setTextData

class LocationHeaderType1View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    i: Int = DEFAULT_VALUE,
    clickListeners: Interaction? = null
) : ConstraintLayout(ctx, set, i), DataBindable<LocationHeaderType1Data> {

    private val titleView: ZTextView
    /**
     * Only setData changes this, so a click always reports the most recently bound item.
     */
    var data: LocationHeaderType1Data? = null
        private set
    var interaction: Interaction? = null

    init {
        this.interaction = clickListeners
        View.inflate(ctx, R.layout.location_header_type_1, this)
        titleView = findViewById(R.id.title)

        // Taps do nothing until non-null data has been bound and a listener has been set.
        setOnClickListener {
            data?.let { data -> interaction?.onLocationHeaderType1Clicked(data) }
        }
    }

    /**
     * Replaces any listener passed to the constructor.
     */
    fun setClickListeners(listener: Interaction) {
        this.interaction = listener
    }

    override fun setData(data: LocationHeaderType1Data?) {
        this.data = data
        // Binding null clears the stored data, so clicks stop, but the previously shown title text
        // stays on screen.
        if(data == null) return
        // The title is always drawn in the sushi_grey_800 colour resource.
        titleView.setTextData(
            ZTextData.create(
                34,
                data.titleData,
                colorResId = R.color.sushi_grey_800
            )
        )
    }


    interface Interaction {
        fun onLocationHeaderType1Clicked(data:LocationHeaderType1Data)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
