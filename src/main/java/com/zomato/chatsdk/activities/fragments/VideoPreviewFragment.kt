/*
 * Plays a chosen video on a preview screen with a close button that finishes the hosting activity.
 * newInstance packs the uri, an optional cache key and the duration into arguments. onViewCreated
 * reads them back to start the duration timer and hand the video to the player view.
 */
package com.zomato.chatsdk.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.DurationChecker
import com.zomato.android.zmediakit.video.model.ZBaseVideoData
import com.zomato.android.zmediakit.video.model.ZVideoConfig
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

class VideoPreviewFragment : BaseFragment() {

    companion object {
        /**
         * onViewCreated reads duration, uri and cacheKey back under these same keys, and cacheKey
         * may be null.
         */
        fun newInstance(duration : Int, uri : String, cacheKey : String?) = VideoPreviewFragment().apply {
            arguments = Bundle().apply {
                putString("video_uri_extra_key", uri)
                putString("cache_key_extra_key", cacheKey)
                putInt("duration_extra_key", duration)
            }
        }
    }

    /**
     * Both views are assigned in onViewCreated; touching either one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var closeIcon : ZIconFontTextView
    private lateinit var videoPreview : ZomatoVideoPlayerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeIcon = view.findViewById(R.id.close_icon)
        videoPreview = view.findViewById(R.id.video_preview)

        closeIcon.setOnClickListener {
            activity?.finish()
        }
        // getInt gives 0 when the key is absent, so the timer starts whenever arguments exist,
        // with the duration passed as text.
        arguments?.getInt("duration_extra_key")?.let {
            DurationChecker.startTimerForSendButtonLoader(it.toString())
        }
        val videoCacheKey = arguments?.getString("cache_key_extra_key")
        // Without a uri the player gets no data and shows nothing to play.
        arguments?.getString("video_uri_extra_key")?.let { uri ->
            videoPreview.data = ZBaseVideoData().apply {
                url = uri
                cacheKey = videoCacheKey
                videoConfig = ZVideoConfig(ChatUiKit.getAccentColor(), true)
            }
        }
    }

}
