/*
 * Shows a video's duration as white text on a rounded, semi-transparent black background. The
 * background is set once when the view is built, and setVideoDuration only replaces the text.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.formatDurationRounded
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class VideoInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    // region views
    private val durationView: ZTextView

    init {
        inflate(context, R.layout.video_info_view_molecule, this)
        durationView = findViewById(R.id.video_duration)
        orientation = HORIZONTAL

        // Draws the rounded background on this whole layout, not on the text view, so the corners
        // cover the full chip.
        val color = AtomicLibInit.getColor(R.color.color_black_alpha_sixty)
        AtomicViewUtils.setCornerBackground(
            radius = context.resources.getDimension(R.dimen.sushi_corner_radius_large),
            color = color,
            view = this,
        )
    }

    /**
     * The nullable duration in milliseconds is handed straight to formatDurationRounded, which is
     * called on a nullable receiver, so null input reaches the formatter as is.
     */
    fun setVideoDuration(durationMilli: Long?) {
        AtomicViewUtils.setTextData(
            durationView,
            ZTextData.create(
                type = 12,
                textDataMedia = durationMilli.formatDurationRounded(),
                textColorList = R.color.sushi_white,
            ),
        )
    }
}
