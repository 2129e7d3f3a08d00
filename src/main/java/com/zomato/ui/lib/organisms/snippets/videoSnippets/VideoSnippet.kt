package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Base of the type 4 video snippets: keeps the bound data, reports a tap (with the video's id) and
 * one impression per bound item to the interaction.
 */
abstract class VideoSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open val interaction: VideoSnippetInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<VideoSnippetDataType4> {

    interface VideoSnippetInteraction {
        fun onVideoSnippetType4Clicked(data: ActionItemData?, videoId: String?) {}
        fun onVideoSnippetType4Impression(data: ActionItemData?, videoId: String?) {}
        /** The video played past the point its tracking asks to be told about. */
        fun onVideoThresholdReached(data: ActionItemData?) {}
    }

    var data: VideoSnippetDataType4? = null
        private set

    private var impressionReportedFor: VideoSnippetDataType4? = null

    init {
        setOnClickListener { data?.let { interaction?.onVideoSnippetType4Clicked(it.clickAction, it.videoData?.id) } }
    }

    override fun setData(data: VideoSnippetDataType4?) {
        this.data = data
        if (data != null && impressionReportedFor !== data) {
            impressionReportedFor = data
            interaction?.onVideoSnippetType4Impression(data.clickAction, data.videoData?.id)
        }
        bind(data)
    }

    /** Shows the data's fields. */
    protected abstract fun bind(data: VideoSnippetDataType4?)
}
