/*
 * Inflates a full-width header layout into this frame, keeps references to its share button,
 * label, image and bottom container, and binds header data by showing the bottom container's title
 * and button. A share tap forwards whatever data was last passed to setData to the current
 * interaction, which can be given in the constructor or later through setSnippetInteraction.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.applyTextDataWithDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class HeaderSnippetType5View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    var interaction: HeaderSnippetInteraction? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataBindable<HeaderSnippetDataType5> {

    val shareButton: ZButton
    val view: View
    val textLabel: ZTextView
    val imageContainer: ZRoundedImageView
    val bottomContainer: LinearLayout
    /**
     * Read at click time, so the share tap reports the latest bound data; it stays null until
     * setData runs, and a null bind stores null.
     */
    var currentData: HeaderSnippetDataType5? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // Passing this as the root attaches the layout's children to this frame, so the lookups
        // below search the inflated tree.
        view = View.inflate(ctx, R.layout.snippet_header_type_5, this)
        shareButton = view.findViewById(R.id.share_button)
        textLabel = view.findViewById(R.id.text_label)
        bottomContainer = view.findViewById(R.id.bottom_container)
        imageContainer = view.findViewById(R.id.imageContainer)

        shareButton.setOnClickListener{
            interaction?.shareClicked(currentData)
        }
    }

    fun setCollapsedStateScaleType(scaleType: ImageView.ScaleType) {
        imageContainer.scaleType = scaleType
    }

    fun setSnippetInteraction(snippetInteraction: HeaderSnippetInteraction) {
        interaction = snippetInteraction
    }

    /**
     * Only the title and button under expandedSnippetData.bottomContainer are bound; a null data
     * or missing nested field passes null to both helpers.
     */
    override fun setData(data: HeaderSnippetDataType5?) {
        currentData = data

        // Setup labels, buttons, and text
        textLabel.apply {applyTextDataWithDefaults(data?.expandedSnippetData?.bottomContainer?.title)}
        shareButton.setButtonData(data?.expandedSnippetData?.bottomContainer?.button, R.dimen.spacing_between_3dp)
    }
}
