/*
 * Shows a header (title, subtitle, right button and separator) above a list of timeline rows that
 * is rebuilt from TimelineDataType3 on every bind. setData stores the data, applies spacing and
 * header content, then clears the row container and rebuilds it. Each row pairs an anchor column
 * (a circle over a vertical connector line) with a column of subtitle lines. Both click handlers
 * read the stored data when the click happens and forward it to the optional listener, so clicks
 * do nothing before the first non-null setData.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type3

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

@SuppressLint("ViewConstructor")
class TimelineType3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    internal val listener: TimelineType3Listener? = null
) : LinearLayout(context, attrs, defStyleAttr),
    DataBindable<TimelineDataType3> {

    /**
     * Last non-null value passed to setData; the click handlers read it, and while it is null they
     * ignore clicks.
     */
    internal var data: TimelineDataType3? = null

    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val rightButton: ZButton
    private val middleSeparator: ZSeparator
    private val timelineListContainer: LinearLayout

    init {
        // Inflated with attachToRoot set to true, so the layout's children become direct children
        // of this LinearLayout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_timeline_type_3, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        rightButton = findViewById(R.id.right_button)
        middleSeparator = findViewById(R.id.middle_separator)
        timelineListContainer = findViewById(R.id.timeline_list_container)

        // The same spacing dimen sets the button's outline radius and its grey corner background,
        // so the clipping matches the drawn corners; getDimension keeps the float value, while
        // getPixelOffset gives a whole pixel count.
        val radius = context.resources.getDimension(R.dimen.sushi_spacing_alone)
        AtomicViewUtils.applyOutlineRadiusWithBottom(radius, 0, rightButton)
        LayoutUtils.setCornerBackground(
            rightButton,
            R.color.sushi_grey_100,
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_alone, context).toFloat()
        )

        // Set click listeners
        rightButton.setOnClickListener {
            // Nothing is sent when the bound data has no rightButton, so a listener is never
            // called with null button data.
            data?.rightButton?.let { buttonData ->
                listener?.onTimelineType3RightButtonClicked(buttonData)
            }
        }
        // A click anywhere on the card, outside the right button, reports the whole bound data.
        setOnClickListener {
            data?.let { listener?.onTimelineType3Clicked(it) }
        }
    }

    /**
     * Receives the two kinds of click; the view works without one because listener may be null.
     */
    interface TimelineType3Listener {
        fun onTimelineType3RightButtonClicked(buttonData: ButtonData)
        fun onTimelineType3Clicked(data: TimelineDataType3)
    }

    override fun setData(data: TimelineDataType3?) {
        // A null bind is ignored, so the previous data, header content and rows stay in place.
        if (data == null) return
        this.data = data

        // Apply padding and margins
        AtomicViewUtils.applyPaddingData(this, data.layoutConfigData)
        AtomicViewUtils.applyLayoutMargins(this, data.layoutConfigData)

        // Set header data
        AtomicViewUtils.setTextData(
            titleView,
            ZTextData.Companion.create(21, data.title, defaultColorRes = R.color.sushi_grey_500)
        )
        AtomicViewUtils.setTextData(
            subtitleView,
            ZTextData.Companion.create(21, data.subtitle, defaultColorRes = R.color.sushi_grey_500)
        )
        ZButton.setButtonData(rightButton, data.rightButton)
        AtomicViewUtils.setSeparatorConfig(middleSeparator, data.middleSeparator)

        // Set timeline data dynamically
        timelineListContainer.removeAllViews()

        // Rows are built fresh each bind with no view reuse; a null list leaves the container
        // empty, and a null element still adds a row with a transparent anchor and no subtitles.
        data.timelineDataList?.forEach { timelineData ->
            val timelineItemView = LinearLayout(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
                removeAllViews()
            }

            val anchorContainer = LinearLayout(context).apply {
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }

            val anchor = ZCircularTextView(context).apply {
                // A blank or missing anchor title draws a fixed square of sushi_spacing_macro on
                // each side, used as a plain dot; a title with text makes the circle wrap that
                // text.
                layoutParams = if (timelineData?.anchorConfig?.title?.text.isNullOrBlank()) {
                    LayoutParams(
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context),
                        AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context)
                    )
                } else {
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
                gravity = Gravity.CENTER
                // If the anchor's bgColor cannot be resolved, the circle falls back to
                // transparent.
                val bgColor = AtomicViewUtils.resolveColorWithAlpha(
                    context,
                    timelineData?.anchorConfig?.title?.bgColor
                ) ?: ContextCompat.getColor(context, R.color.color_transparent)
                setSolidColor(bgColor)
                AtomicViewUtils.setTextData(
                    this,
                    ZTextData.Companion.create(
                        41, timelineData?.anchorConfig?.title,
                        defaultColorRes = R.color.sushi_black
                    )
                )
            }
            anchorContainer.addView(anchor)
            val anchorPadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_pico, context)
            // The pico padding is added on every side in both cases, so in the dot case it takes
            // up room inside the fixed square.
            anchor.setPadding(anchorPadding, anchorPadding, anchorPadding, anchorPadding)
            // verticalPadding is given in dp and converted to pixels; it is the only margin
            // argument set here, and it is skipped when null.
            AtomicViewUtils.setMarginsOptionalLayout(
                anchor, null, timelineData?.anchorConfig?.verticalPadding?.let { AtomicViewUtils.dpToPx(it) }, null, null
            )

            // The connector has a fixed thin width and MATCH_PARENT height, so it stretches to the
            // row's full height under the anchor and reaches down toward the next row's anchor.
            val separatorLine = ZSeparator(context).apply {
                setSeparatorType(6)
                layoutParams = LinearLayout.LayoutParams(
                    context.resources.getDimensionPixelOffset(R.dimen.dimen_one_point_five), LayoutParams.MATCH_PARENT
                )
            }
            AtomicViewUtils.setSeparatorConfig(separatorLine, timelineData?.anchorConfig?.connector)
            anchorContainer.addView(separatorLine)
            AtomicViewUtils.setMarginsOptionalLayout(
                separatorLine, null, timelineData?.anchorConfig?.verticalPadding?.let { AtomicViewUtils.dpToPx(it) }, null, null
            )
            // horizontalPadding is applied to both sides of the anchor column; null means no
            // padding.
            anchorContainer.setPadding(
                timelineData?.anchorConfig?.horizontalPadding?.let { AtomicViewUtils.dpToPx(it) } ?: 0,
                0,
                timelineData?.anchorConfig?.horizontalPadding?.let { AtomicViewUtils.dpToPx(it) } ?: 0,
                0
            )

            timelineItemView.addView(anchorContainer)
            // The sushi_spacing_macro margin is passed in the third margin position and sets the
            // anchor column apart from the subtitle column.
            AtomicViewUtils.setMarginsOptionalLayout(
                anchorContainer, null, null, context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro), null
            )

            val verticalSubtitlesLayout = LinearLayout(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL

                removeAllViews()
                // With no vertical subtitles the text column is hidden, and the row shows only the
                // anchor column.
                visibility = if (timelineData?.verticalSubtitles.isNullOrEmpty()) View.GONE else View.VISIBLE
                // An entry whose horizontalSubtitles is null is skipped entirely, with no line and
                // no spacing.
                timelineData?.verticalSubtitles?.forEach { verticalSubtitle ->
                    verticalSubtitle.horizontalSubtitles?.let { horizontalSubtitles ->
                        val horizontalTextsLayout = LinearLayout(context).apply {
                            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                            orientation = LinearLayout.HORIZONTAL

                            // Only the first "right" entry counts. Example: alignments [left,
                            // left, right] give index 2, so entry 1 gets width 0 with weight 1,
                            // fills the free space and pushes entry 2 to the end. With no match
                            // the index is -1, so no entry gets the weight and all pack to the
                            // start.
                            val rightAlignedIndex = horizontalSubtitles.indexOfFirst { it.alignment == "right" }
                            // When the first entry is the right-aligned one, no earlier entry can
                            // take the weight, so gravity END pushes the whole line to the end
                            // instead.
                            if (rightAlignedIndex == 0) gravity = Gravity.END

                            horizontalSubtitles.forEachIndexed { index, textData ->
                                val textView = ZTextView(context).apply {
                                    layoutParams = if (index == rightAlignedIndex - 1) {
                                        LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                                    } else {
                                        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                                    }
                                    AtomicViewUtils.setTextData(
                                        this,
                                        ZTextData.Companion.create(21, textData, defaultColorRes = R.color.sushi_grey_500)
                                    )
                                }
                                addView(textView)
                            }
                        }
                        addView(horizontalTextsLayout)
                        // betweenSpacing, converted from dp to pixels, goes in the last margin
                        // position of each line; null adds no spacing.
                        AtomicViewUtils.setMarginsOptionalLayout(
                            horizontalTextsLayout, null, null, null, verticalSubtitle.betweenSpacing?.let {
                                AtomicViewUtils.dpToPx(it)
                            }
                        )
                    }
                }
            }
            timelineItemView.addView(verticalSubtitlesLayout)
            // Each row joins the container only after it is fully built, so rows appear in list
            // order.
            timelineListContainer.addView(timelineItemView)
        }
    }
}
