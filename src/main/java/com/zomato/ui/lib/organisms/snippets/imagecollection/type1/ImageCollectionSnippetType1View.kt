/*
 * Lays out up to five image tiles: one tall tile on the left and a two-by-two grid on the right,
 * split by a vertical and a horizontal guideline. The init block inflates the layout, looks up
 * each tile and guideline once, and wires each tile's click to the listener. setData stores the
 * data, moves the vertical guideline, shows and binds each tile whose data is present and hides
 * the rest, then sizes the top row by whether any bottom tile stayed visible. Click handlers read
 * the stored data when clicked, so they follow the last setData call.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyOutlineRadiusWithBottom
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setMarginsOptional
import com.zomato.ui.atomiclib.utils.setOnClickListener
import com.zomato.ui.atomiclib.utils.setTextData

class ImageCollectionSnippetType1View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: ImageCollectionSnippetType1Listener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ImageCollectionSnippetType1Data> {

    // region members

    private val spacingMicro = getPixelOffset(R.dimen.sushi_spacing_micro, context)

    /**
     * Used when widthRatio is null and as the row split when a bottom row shows; 0.5 places a
     * guideline at half the width or height.
     */
    private val defaultWidthRatio = 0.5f

    private val leftContainer: ConstraintLayout

    private val topLeftContainer: ConstraintLayout

    private val bottomLeftContainer: ConstraintLayout

    private val topRightContainer: ConstraintLayout

    private val bottomRightContainer: ConstraintLayout

    private val verticalGuideline: Guideline

    private val horizontalGuideline: Guideline

    /**
     * Every click lambda reads this property at click time, so assigning a new listener after
     * construction redirects all five tiles.
     */
    var interaction: ImageCollectionSnippetType1Listener? = null

    /**
     * Holds the last value passed to setData, including null; the click lambdas read it lazily.
     */
    internal var data: ImageCollectionSnippetType1Data? = null

    // endregion

    // region constructors

    init {
        // The constructor parameter shadows the property, so the explicit this is needed to assign
        // the field.
        this.interaction = interaction

        // Inflating with this as root attaches the layout's children here, which the findViewById
        // lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_image_text_collection_type_1, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        leftContainer = findViewById(R.id.left_container)
        topLeftContainer = findViewById(R.id.top_left_container)
        bottomLeftContainer = findViewById(R.id.bottom_left_container)
        topRightContainer = findViewById(R.id.top_right_container)
        bottomRightContainer = findViewById(R.id.bottom_right_container)
        verticalGuideline = findViewById(R.id.vertical_guideline)
        horizontalGuideline = findViewById(R.id.horizontal_guideline)

        // Each tile gets two lambdas, one yielding its image data and one passing its
        // ContainerData to the listener; before setData both resolve to null.
        setOnClickListener(
            leftContainer,
            { data?.leftContainerData?.containerData?.imageData },
            { this.interaction?.onImageCollectionSnippetType1Clicked(data?.leftContainerData?.containerData) },
        )
        // Tile mapping: top-left and bottom-left read container1Data, top-right and bottom-right
        // read container2Data, of the top and bottom containers respectively.
        setOnClickListener(
            topLeftContainer,
            { data?.rightContainerData?.topContainerData?.container1Data?.imageData },
            {
                this.interaction?.onImageCollectionSnippetType1Clicked(
                    data?.rightContainerData?.topContainerData?.container1Data
                )
            },
        )
        setOnClickListener(
            bottomLeftContainer,
            { data?.rightContainerData?.bottomContainerData?.container1Data?.imageData },
            {
                this.interaction?.onImageCollectionSnippetType1Clicked(
                    data?.rightContainerData?.bottomContainerData?.container1Data
                )
            },
        )
        setOnClickListener(
            topRightContainer,
            { data?.rightContainerData?.topContainerData?.container2Data?.imageData },
            {
                this.interaction?.onImageCollectionSnippetType1Clicked(
                    data?.rightContainerData?.topContainerData?.container2Data
                )
            },
        )
        setOnClickListener(
            bottomRightContainer,
            { data?.rightContainerData?.bottomContainerData?.container2Data?.imageData },
            {
                this.interaction?.onImageCollectionSnippetType1Clicked(
                    data?.rightContainerData?.bottomContainerData?.container2Data
                )
            },
        )
    }

    // endregion

    // region helper methods
    private fun bindContainer(containerLayout: ConstraintLayout, containerData: ContainerData) {

        // The text preset comes from titleData while the colour resource is fixed to sushi_white
        // for every tile.
        containerLayout.findViewById<ZTextView>(R.id.title).setTextData(
            ZTextData.Companion.create(
                type = 42,
                textPresetViewDataForTextData = containerData.titleData,
                colorRes = R.color.sushi_white,
            ),
        )

        containerLayout.findViewById<ImageView>(R.id.image)
            .bindImageOrHide(containerData.imageData, null)

        // A given cornerRadius is treated as dp and converted, e.g. 8 becomes 24 px at density 3;
        // the fallback dimension is already in pixels, so it skips conversion.
        val cornerRadius = containerData.cornerRadius?.dpToPxInt()?.toFloat()
            ?: context.resources.getDimension(R.dimen.sushi_spacing_extra)
        // The outline is applied to the whole tile layout, not just its image view.
        applyOutlineRadiusWithBottom(cornerRadius, 0, containerLayout)

    }

    // endregion

    // region interface methods

    override fun setData(data: ImageCollectionSnippetType1Data?) {
        this.data = data
        // Returning here leaves every tile's visibility, bindings and both guidelines as the
        // previous call left them.
        if (data == null) return

        // A ratio of 0.6 moves the vertical guideline so the left tile spans 60% of the width.
        val widthRatio = data.widthRatio ?: defaultWidthRatio
        verticalGuideline.setGuidelinePercent(widthRatio)

        val leftContainerData = data.leftContainerData
        val leftContainerContainerData = leftContainerData?.containerData
        // The left tile shows only when both the wrapper and its inner containerData are present.
        if (leftContainerData == null || leftContainerContainerData == null) {
            leftContainer.visibility = View.GONE
        } else {
            leftContainer.visibility = View.VISIBLE
            bindContainer(leftContainer, leftContainerContainerData)
        }

        val topLeftContainerData = data.rightContainerData?.topContainerData?.container1Data
        // The safe-call chain already yields null when any link is missing, so the tile is hidden
        // whenever the chain to container1Data breaks.
        if (data.rightContainerData == null || data.rightContainerData?.topContainerData == null
            || topLeftContainerData == null
        ) {
            topLeftContainer.visibility = View.GONE
        } else {
            topLeftContainer.visibility = View.VISIBLE
            bindContainer(topLeftContainer, topLeftContainerData)
        }

        // Same rule as the top-left tile, reading container2Data of the top container.
        val topRightContainerData = data.rightContainerData?.topContainerData?.container2Data
        if (data.rightContainerData == null || data.rightContainerData?.topContainerData == null
            || topRightContainerData == null
        ) {
            topRightContainer.visibility = View.GONE
        } else {
            topRightContainer.visibility = View.VISIBLE
            bindContainer(topRightContainer, topRightContainerData)
        }

        val bottomLeftContainerData =
            data.rightContainerData?.bottomContainerData?.container1Data
        // Bottom tiles follow the same rule against bottomContainerData; their visibility feeds
        // the row sizing below.
        if (data.rightContainerData == null
            || data.rightContainerData?.bottomContainerData == null
            || bottomLeftContainerData == null
        ) {
            bottomLeftContainer.visibility = View.GONE
        } else {
            bottomLeftContainer.visibility = View.VISIBLE
            bindContainer(bottomLeftContainer, bottomLeftContainerData)
        }

        val bottomRightContainerData =
            data.rightContainerData?.bottomContainerData?.container2Data
        if (data.rightContainerData == null
            || data.rightContainerData?.bottomContainerData == null
            || bottomRightContainerData == null
        ) {
            bottomRightContainer.visibility = View.GONE
        } else {
            bottomRightContainer.visibility = View.VISIBLE
            bindContainer(bottomRightContainer, bottomRightContainerData)
        }

        // Without any bottom container the top row takes the full height
        val visibleBottomContainersExists =
            bottomLeftContainer.isVisible || bottomRightContainer.isVisible
        // This check must come after all four grid tiles have their visibility set, since it reads
        // isVisible; only the top-left tile's margins are adjusted, adding a spacingMicro gap
        // below it when a bottom row exists.
        if (visibleBottomContainersExists) {
            horizontalGuideline.setGuidelinePercent(defaultWidthRatio)
            topLeftContainer.setMarginsOptional(start = spacingMicro, bottom = spacingMicro)
        } else {
            // At 1f the horizontal guideline sits at the bottom edge, and the top-left bottom
            // margin is reset to 0 so no gap remains from an earlier bind.
            horizontalGuideline.setGuidelinePercent(1f)
            topLeftContainer.setMarginsOptional(start = spacingMicro, bottom = 0)
        }
    }

    // endregion

    companion object {
        const val DEFAULT_INT = 0
    }

}
