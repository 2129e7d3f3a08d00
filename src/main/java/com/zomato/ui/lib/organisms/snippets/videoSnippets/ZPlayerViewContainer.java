package com.zomato.ui.lib.organisms.snippets.videoSnippets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.application.zomato.partner.dining.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction;
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData;
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data;

/**
 * The frame every video snippet plays in: the player view, the video's thumbnail over it until
 * the video plays, and a loader while it buffers. Its view model (setViewModelInteraction) tells
 * it of playback through videoViewVMInteraction, which the snippet around it may wrap to update
 * its own controls as well.
 */
public class ZPlayerViewContainer extends FrameLayout implements DataBindable<BaseVideoData> {

    private final PlayerView playerView;
    private final ZRoundedImageView thumbnailView;
    private final ProgressBar loader;
    private BaseVideoVM videoViewModel;
    private BaseVideoData data;

    private final VideoViewInteraction videoViewVMInteraction = new VideoViewInteraction() {
        @Override public void refresh() { updateState(); }
        @Override public void updateBuffering() { updateState(); }
        @Override public void onBufferingUpdated() { updateState(); }
        @Override public void onPlaybackStateChanged() { updateState(); }
        @Override public void onPlaybackStarted() { updateState(); }
        @Override public void onVideoPrepared() { updateState(); }
        @Override public void onVisibilityStateChanged() { updateState(); }
    };

    public ZPlayerViewContainer(Context context) {
        this(context, null);
    }

    public ZPlayerViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZPlayerViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_z_player_view_container, this);
        playerView = findViewById(R.id.playerView);
        thumbnailView = findViewById(R.id.player_thumbnail);
        loader = findViewById(R.id.player_loader);
        setOnClickListener(v -> {
            if (videoViewModel != null && videoViewModel.getItemClickAction() != null && data != null) {
                videoViewModel.getItemClickAction().invoke(data);
            }
        });
        setClickable(false);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public ZRoundedImageView getThumbnailView() {
        return thumbnailView;
    }

    /** What the view model calls as playback changes; wrap it to hear those calls too. */
    public VideoViewInteraction getVideoViewVMInteraction() {
        return videoViewVMInteraction;
    }

    public BaseVideoVM getVideoViewModel() {
        return videoViewModel;
    }

    public BaseVideoVM getViewModelInteraction() {
        return videoViewModel;
    }

    /** The view model that plays this container's video; it reports back through the interaction. */
    public void setViewModelInteraction(BaseVideoVM viewModel) {
        videoViewModel = viewModel;
        if (viewModel != null && viewModel.getOverlayHelper() == null) {
            viewModel.setOverlayHelper(videoViewVMInteraction);
        }
        updateState();
    }

    public BaseVideoData getData() {
        return data;
    }

    /** Shows the video's thumbnail (on its background colour) until it plays. */
    @Override
    public void setData(BaseVideoData data) {
        this.data = data;
        if (data == null) return;
        thumbnailView.setImageData(data.getThumbnail(), null);
        if (data instanceof VideoAllControlsType1Data) {
            Integer background = ((VideoAllControlsType1Data) data).getThumbBackgroundColor();
            if (background != null) thumbnailView.setBackgroundColor(background);
        }
        setClickable(data.getUrl() != null);
        updateState();
    }

    private void updateState() {
        boolean playing = data != null && data.isPlaying();
        thumbnailView.setVisibility(data != null && data.getThumbnail() != null && !playing ? View.VISIBLE : View.GONE);
        int progress = videoViewModel != null ? videoViewModel.getProgressVisibility() : View.GONE;
        loader.setVisibility(progress == View.VISIBLE ? View.VISIBLE : View.GONE);
    }
}
