/*
 * Shows a location row from LocationSnippetType2Data: a title, a left and a right icon, a
 * horizontally scrolling row of instruction items, and start and end insets applied through two
 * guidelines. setData stores the data first and then runs each binding step. updateTitle and
 * updateInstructions both read that stored field, so calling them on their own only reflects the
 * last data passed to setData. Taps on the row or on the right icon read the stored data at tap
 * time and go to the optional InteractionListener.
 */
package com.zomato.library.locations.address.snippets.locationsnippettype2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setZIconData

class LocationSnippetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    val interaction: InteractionListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr),
    DataBindable<LocationSnippetType2Data> {
    /**
     * These colours are resolved once, when the companion first loads, and all instances share
     * them as the two stops of the right-edge gradient.
     */
    companion object {
        val whiteColor = AtomicLibInit.getColor(R.color.sushi_white)
        val transparentColor = AtomicLibInit.getColor(R.color.color_transparent)
    }

    interface InteractionListener {
        fun onLocationSnippetType2Clicked(data: LocationSnippetType2Data)
        fun onLocationSnippetType2RightIconClicked(data: LocationSnippetType2Data?)
    }

    /**
     * The same margin goes on both sides of every instruction text, spacing it from the icons on
     * either side.
     */
    private val horizontalMargin = getPixelOffset(R.dimen.sushi_spacing_mini, context)
    private val leftIcon: ZIconFontTextView
    private val rightIcon: ZIconFontTextView
    private val title: ZTextView
    private val scrollView: HorizontalScrollView
    private val instructionsContainer: LinearLayout
    private val rightGradient: View
    private val endGuideline: Guideline
    private val startGuideline: Guideline
    /**
     * Only setData assigns this, and the click listeners read it later.
     */
    var data: LocationSnippetType2Data? = null
        private set

    init {
        View.inflate(context, R.layout.location_snippet_type_2, this)
        rightIcon = findViewById(R.id.right_icon)
        leftIcon = findViewById(R.id.left_icon)
        title = findViewById(R.id.title)
        scrollView = findViewById(R.id.scroll_view)
        instructionsContainer = findViewById(R.id.instructions_container)
        rightGradient = findViewById(R.id.right_gradient)
        startGuideline = findViewById(R.id.start_guideline)
        endGuideline = findViewById(R.id.end_guideline)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The lambdas read data when the tap happens, not when they are attached, so they follow
        // later setData calls. While data is null, taps are ignored.
        rightIcon.setOnClickListener { data?.let { interaction?.onLocationSnippetType2RightIconClicked(it) } }
        setOnClickListener {
            data?.let { interaction?.onLocationSnippetType2Clicked(it) }
        }
    }

    fun updateTitle() {
        // Without subtitle items the plain title is shown, otherwise the edit title
        val showServiceable =
            NullSafeUtils.isNullOrEmpty(data?.let { LocationSnippetType2Utils.filterVisibleSubtitleItems(it) })
        val titleData = if (showServiceable) data?.titleData else data?.editTitleData
        title.setTextData(ZTextData.create(23, titleData, color = R.color.sushi_grey_900))
        title.includeFontPadding = false
    }

    /**
     * Builds the instruction row from scratch on each call, from the items that
     * LocationSnippetType2Utils reports as visible.
     */
    fun updateInstructions() {
        val instructions = data?.let { LocationSnippetType2Utils.filterVisibleSubtitleItems(it) }
        // Children are cleared before rebuilding, so binding the view again does not add duplicate
        // items. This also empties the row when there is nothing to show.
        instructionsContainer.removeAllViews()
        if (NullSafeUtils.isNullOrEmpty(instructions)) {
            scrollView.visibility = View.GONE
            rightGradient.visibility = View.GONE
            instructionsContainer.visibility = View.GONE
            // Returning early skips setting the gradient background, which is harmless because the
            // gradient is hidden here.
            return
        } else {
            scrollView.visibility = View.VISIBLE
            instructionsContainer.visibility = View.VISIBLE
            rightGradient.visibility = View.VISIBLE
            // Each instruction adds two children in order, an icon and then its text. For example,
            // three instructions give six children.
            instructions?.forEach { instruction ->
                instructionsContainer.apply {
                    addView(ZIconFontTextView(context).apply {
                        setIconData(instruction.iconData)
                    })
                    addView(ZTextView(context).apply {
                        setTextData(ZTextData.create(12, instruction.title, color = R.color.sushi_grey_700))
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginStart = horizontalMargin
                            marginEnd = horizontalMargin
                        }
                    })
                }
            }
        }
        // RIGHT_LEFT puts white at the right edge and fades to transparent towards the left, which
        // softens items that scroll past the right edge.
        rightGradient.background = GradientDrawable(
            GradientDrawable.Orientation.RIGHT_LEFT,
            intArrayOf(whiteColor, transparentColor)
        )
    }

    override fun setData(data: LocationSnippetType2Data?) {
        this.data = data
        // With null data the views keep their previous content. Only the stored data is cleared,
        // which stops taps from being forwarded.
        if (data == null) {
            return
        }
        updateTitle()

        leftIcon.setZIconData(
            ZIconData.create(
                iconData = data.leftIcon,
                color = R.color.sushi_grey_800
            )
        )
        rightIcon.setZIconData(
            ZIconData.create(
                iconData = data.rightIcon,
                color = R.color.sushi_grey_600
            )
        )
        updateInstructions()

        // marginStart and marginEnd are dimension resource ids, turned into pixels here. A missing
        // config or value gives 0, which puts the guideline at the parent's edge.
        val startInsetSpacing =
            data.layoutConfigData?.marginStart?.let { resources.getDimensionPixelSize(it) } ?: 0
        val endInsetSpacing =
            data.layoutConfigData?.marginEnd?.let { resources.getDimensionPixelSize(it) } ?: 0

        // setGuidelineEnd measures from the parent's end edge, so a larger value moves the end
        // guideline inward.
        endGuideline.setGuidelineEnd(endInsetSpacing)
        startGuideline.setGuidelineBegin(startInsetSpacing)
    }
}
