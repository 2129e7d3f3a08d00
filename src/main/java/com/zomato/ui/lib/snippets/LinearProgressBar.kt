/*
 * A vertical stack of a title and a horizontal progress bar, filled from ProgressData. Null data
 * hides the whole view. Missing fields fall back to a max of 100 and a progress of 0.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.io.Serializable

/**
 * A horizontal progress bar with a title above it.
 */
class LinearProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val progressTitle: ZTextView = ZTextView(context)
    /**
     * Passing the platform horizontal style as the default style attribute makes this a
     * determinate bar rather than a spinner.
     */
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        orientation = VERTICAL
        addView(progressTitle)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(data: ProgressData?) {
        visibility = if (data == null) View.GONE else View.VISIBLE
        AtomicViewUtils.applyTextData(progressTitle, ZTextData.create(13, data?.title))
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, progress 150 with max 200 would be cut to 100 if set first against a max of
        // 100.
        bar.max = data?.max ?: 100
        bar.progress = data?.progress ?: 0
    }

    /**
     * Being Serializable, it can be stored in a Bundle; Gson reads it from the title, progress and
     * max keys.
     */
    data class ProgressData(
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("progress") val progress: Int? = null,
        @Expose @SerializedName("max") val max: Int? = null
    ) : Serializable
}
