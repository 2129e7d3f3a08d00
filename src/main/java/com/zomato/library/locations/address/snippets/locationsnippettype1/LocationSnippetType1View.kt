/*
 * Shows a tappable location row with a left icon, a title and a right icon, and passes its taps to
 * an optional LocationSnippetType1Interaction listener. The layout is inflated and the child views
 * are found once, at construction. setData stores the bound item before styling the views. The two
 * click listeners read that stored item only when a tap happens, so rebinding needs no new
 * listeners. A tap on the row hands the listener the whole item, while a tap on the right icon
 * hands it only that icon's click action.
 */
package com.zomato.library.locations.address.snippets.locationsnippettype1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class LocationSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAGS,
    var interaction: LocationSnippetType1Interaction? = null
) : ConstraintLayout(context, attrs, defStyle), DataBindable<LocationSnippetType1Data> {

    private val leftIconView: ZIconFontTextView
    private val rightIconView: ZIconFontTextView
    private val titleView: ZTextView

    /**
     * Written by setData even when the value is null; while it is null, both click listeners do
     * nothing.
     */
    var snippetData: LocationSnippetType1Data? = null

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    interface LocationSnippetType1Interaction {
        fun onLocationSnippetType1ContainerClicked(data: LocationSnippetType1Data)

        fun onLocationSnippetType1RightIconClicked(actionData: ActionItemData)
    }

    /**
     * Replaces whatever listener was passed to the constructor; there is at most one listener at a
     * time.
     */
    fun setInteractionListeners(clickListener: LocationSnippetType1Interaction) {
        interaction = clickListener
    }

    init {
        View.inflate(context, R.layout.location_snippet_type_1, this)
        leftIconView = findViewById(R.id.left_icon)
        // Makes the row as wide as its parent and only as tall as its content.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        rightIconView = findViewById(R.id.right_icon)
        titleView = findViewById(R.id.title)

        // If no data has been bound or no listener is set, the tap is dropped silently.
        setOnClickListener { snippetData?.let { interaction?.onLocationSnippetType1ContainerClicked(it) } }

        // Fires only when the bound right icon has a clickAction; an icon without one is shown but
        // does nothing when tapped.
        rightIconView.setOnClickListener {
            snippetData?.rightIcon?.clickAction?.let {
                interaction?.onLocationSnippetType1RightIconClicked(
                    it
                )
            }
        }
    }

    override fun setData(data: LocationSnippetType1Data?) {
        // Stored before the null check, so binding null turns off both click paths, but the title
        // and icons keep showing the previous item.
        snippetData = data

        if (data == null) return

        // The title is styled with the sushi_grey_900 color resource.
        AtomicViewUtils.setTextData(
            titleView,
            ZTextData.build(23, titleData = data.titleData, textColorResId = R.color.sushi_grey_900)
        )

        AtomicViewUtils.setZIconData(
            leftIconView,
            ZIconData.build(iconData = data.leftIcon, iconColor = R.color.sushi_grey_800)
        )

        // The right icon uses a lighter grey, 600, than the left icon's 800.
        AtomicViewUtils.setZIconData(
            rightIconView,
            ZIconData.build(iconData = data.rightIcon, iconColor = R.color.sushi_grey_600)
        )
    }
}
