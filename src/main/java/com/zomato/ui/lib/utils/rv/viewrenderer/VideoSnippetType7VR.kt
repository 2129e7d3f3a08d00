package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.zimageloader.ZImageLoader

/**
 * Renders VideoSnippetDataType7 rows: a background image with a muted video over it. The video is
 * the row's media files (each path under directoryHost, played one after another), else its
 * video url; it plays when the row's playWhenReady is set or a [VideoSnippetVRPayload.PlayVideo]
 * payload arrives. Each playback state change is reported to the interaction; the players are
 * released when the fragment's view is destroyed.
 */
class VideoSnippetType7VR @JvmOverloads constructor(
    val interaction: VideoSnippetType7Interaction? = null,
    val fragment: Fragment? = null
) : SnippetViewRenderer<VideoSnippetDataType7>(VideoSnippetDataType7::class.java) {

    /** Told of each playback state change of a row's player. */
    interface VideoSnippetType7Interaction {
        fun onPlaybackStateChanged(
            bgImage: ImageView,
            view: PlayerView,
            type: VideoSnippetDataType7?,
            player: ExoPlayer?,
            mediaSource: MediaSource,
            playbackState: Int
        ) {}
    }

    /** Partial updates of a video row. */
    sealed class VideoSnippetVRPayload {
        /** Starts the row's video. */
        class PlayVideo : VideoSnippetVRPayload()
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<VideoSnippetDataType7> {
        val view = VideoSnippetType7View(parent.context, interaction)
        fragment?.let { f ->
            runCatching { f.viewLifecycleOwner }.getOrNull()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = view.release()
            })
        }
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(item: VideoSnippetDataType7, holder: DelegatingViewHolder<VideoSnippetDataType7>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        payloads.forEach { payload ->
            if (payload is VideoSnippetVRPayload.PlayVideo) (holder?.itemView as? VideoSnippetType7View)?.play()
        }
    }

    /** The row's view: background image under a player view without controls. */
    class VideoSnippetType7View(context: Context, private val interaction: VideoSnippetType7Interaction?) :
        FrameLayout(context), DataBindable<VideoSnippetDataType7> {

        val bgImage: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val playerView: PlayerView = PlayerView(context).apply {
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
        var player: ExoPlayer? = null
            private set
        var currentData: VideoSnippetDataType7? = null
            private set

        init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(bgImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        /** The row's video sources: its media files under directoryHost, else its video url. */
        fun mediaUris(data: VideoSnippetDataType7): List<Uri> =
            data.mediaFilePaths.filter { it.isNotBlank() }.map { Uri.parse(data.directoryHost + it) }
                .ifEmpty { listOfNotNull(data.videoData?.url?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }) }

        override fun setData(data: VideoSnippetDataType7?) {
            currentData = data
            release()
            data ?: return
            val url = data.bgImage?.url
            if (url.isNullOrBlank()) bgImage.setImageDrawable(null) else ZImageLoader.loadImageSimple(bgImage, url, null)
            val uris = mediaUris(data)
            if (uris.isEmpty()) {
                playerView.visibility = View.GONE
                return
            }
            playerView.visibility = View.VISIBLE
            val factory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
            val source = ConcatenatingMediaSource().apply {
                uris.forEach { addMediaSource(factory.createMediaSource(MediaItem.fromUri(it))) }
            }
            val exo = ExoPlayer.Builder(context).build().apply {
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ALL
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        interaction?.onPlaybackStateChanged(bgImage, playerView, currentData, player, source, playbackState)
                    }
                })
                setMediaSource(source)
                prepare()
                playWhenReady = data.playWhenReady
            }
            player = exo
            playerView.player = exo
        }

        /** Starts the video (and keeps it playing when the row is bound again). */
        fun play() {
            currentData?.playWhenReady = true
            player?.playWhenReady = true
        }

        /** Stops and frees the player. */
        fun release() {
            playerView.player = null
            player?.release()
            player = null
        }
    }
}
