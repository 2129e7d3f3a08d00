package com.zomato.ui.lib.organisms.snippets.video.baseViewModels;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zomato.ui.atomiclib.utils.video.toro.ToroPlayer;
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener;
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoViewInteraction;
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData;
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation;
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper;

import java.lang.ref.WeakReference;

/**
 * A video view model that plays straight into a PlayerView of its own, with no recycler
 * container to start and stop it: the screen calls setupPlayer, then play, pause, seek and
 * release, or leaves pause and release to the lifecycle it observes. Subclasses choose how the
 * player helper is built (createPlayerHelper) and whether the video repeats, loops, autoplays.
 */
public class NonContainerVideoAllControlsType1VM extends VideoAllControlsType1VM implements DefaultLifecycleObserver {

    private PlayerView playerView;
    private boolean autoPlayDisabled = false;
    private boolean muteDisabled = false;
    private boolean playableFlag = true;
    private boolean hasError = false;

    public NonContainerVideoAllControlsType1VM() {
        this(null, null, null, null);
    }

    public NonContainerVideoAllControlsType1VM(WeakReference<? extends VideoEventListener> listenerRef) {
        this(null, null, null, listenerRef);
    }

    public NonContainerVideoAllControlsType1VM(PlayerView playerView, BaseVideoData videoData, PlaybackInfo playbackInfo,
                                               WeakReference<? extends VideoEventListener> listenerRef) {
        super(listenerRef);
        this.playerView = playerView;
        if (videoData != null) setVideoData(videoData);
        if (playbackInfo != null) setPlaybackInfo(playbackInfo);
    }

    /** Binds [videoData] to [playerView], resuming from [playbackInfo] when given. */
    public void setupPlayer(PlayerView playerView, BaseVideoData videoData, PlaybackInfo playbackInfo) {
        this.playerView = playerView;
        releasePlayer();
        setItem(videoData);
        if (playbackInfo != null) setPlaybackInfo(playbackInfo);
        ensurePlayer();
        if (isAutoPlayEnabled()) play();
    }

    private ZExoPlayerViewHelper ensurePlayer() {
        ZExoPlayerViewHelper helper = getPlayerHelper();
        if (helper == null && playerView != null && getVideoData() != null) {
            if (getToroPlayer() == null) {
                Object player = new DefaultToroPlayerImplementation(playerView, this, null, null);
                if (player instanceof ToroPlayer) setToroPlayer((ToroPlayer) player);
            }
            helper = createPlayerHelper(playerView);
            setPlayerHelper(helper);
            if (helper != null) helper.bind(getPlaybackInfo(), false);
        }
        return helper;
    }

    /** The helper that plays into [view]; by default the one createPlayerViewHelper builds. */
    public ZExoPlayerViewHelper createPlayerHelper(PlayerView view) {
        return createPlayerViewHelper(view);
    }

    /** Builds the helper for [playerView] from the video's url and snippet config. */
    public ZExoPlayerViewHelper createPlayerViewHelper(PlayerView playerView) {
        ZExoPlayerViewHelper.Builder builder = new ZExoPlayerViewHelper.Builder();
        builder.setToroPlayer(getToroPlayer());
        BaseVideoData data = getVideoData();
        builder.setUri(Uri.parse(data != null && data.getUrl() != null ? data.getUrl() : ""));
        builder.setConfig(data != null ? data.getSnippetVideoConfig() : null);
        builder.setPlaybackInfo(getPlaybackInfo());
        builder.setAutoPlay(isAutoPlayEnabled());
        return builder.build();
    }

    public boolean shouldShowControls() { return true; }
    public boolean canRepeat() { return false; }
    public boolean isLooping() { return false; }
    public boolean isAutoPlayEnabled() { return !autoPlayDisabled; }
    public boolean isPlayable() { return playableFlag; }
    public void setAutoPlayDisabled(boolean isDisabled) { autoPlayDisabled = isDisabled; }
    public void setMuteDisabled(boolean isDisabled) { muteDisabled = isDisabled; }
    public boolean isMuteDisabled() { return muteDisabled; }
    public void setPlayable(boolean isPlayable) { playableFlag = isPlayable; }

    /** The helper that plays the video, as callers that read its playback info call it. */
    public ZExoPlayerViewHelper getPlayable() { return getPlayerHelper(); }

    /** Called on a player error; true when handled here (a decoder fallback was tried). */
    public boolean onPlayerError(ExoPlaybackException error) {
        boolean handled = handleDecoderError(error);
        onErrorStateChanged(!handled);
        return handled;
    }

    public boolean onError(ExoPlaybackException error) {
        return onPlayerError(error);
    }

    /** Told when the player enters or leaves an error. */
    public void onErrorStateChanged(boolean hasError) {
        this.hasError = hasError;
    }

    public boolean getHasError() { return hasError; }

    /** Shows that the video plays (the pause icon). */
    public void showPauseIcon() {
        VideoViewInteraction overlay = getOverlayHelper();
        if (overlay != null) overlay.onPlaybackStateChanged();
    }

    /** Back to the start state: not playing, controls shown. */
    public void resetPlayState() {
        BaseVideoData data = getVideoData();
        if (data != null) data.setPlaying(false);
        updateControlsVisibility(true);
    }

    public void play() {
        if (!playableFlag) return;
        ZExoPlayerViewHelper helper = ensurePlayer();
        BaseVideoData data = getVideoData();
        if (data != null) data.setPlaying(true);
        if (helper != null) helper.play();
        showPauseIcon();
    }

    public void pause() {
        BaseVideoData data = getVideoData();
        if (data != null) data.setPlaying(false);
        ZExoPlayerViewHelper helper = getPlayerHelper();
        if (helper != null) helper.pause();
    }

    public void resumeVideo() { play(); }

    public void pauseVideo() { pause(); }

    /** Stops the video and lets its player go. */
    public void stopVideo() {
        pause();
        releasePlayer();
    }

    public void release() { releasePlayer(); }

    public long getVideoDuration() {
        ZExoPlayerViewHelper helper = getPlayerHelper();
        return helper != null ? helper.getDuration() : 0L;
    }

    public long getDuration() { return getVideoDuration(); }

    public long getCurrentPosition() {
        ZExoPlayerViewHelper helper = getPlayerHelper();
        return helper != null ? helper.getLatestPlaybackInfo().getResumePosition() : 0L;
    }

    /** Called when the item holding the player is recycled; releases the player. */
    public void onRecycle() { releasePlayer(); }

    @Override public void onResume(@NonNull LifecycleOwner owner) {
        BaseVideoData data = getVideoData();
        if (data != null && data.isPlaying()) play();
    }

    @Override public void onPause(@NonNull LifecycleOwner owner) {
        boolean wasPlaying = getVideoData() != null && getVideoData().isPlaying();
        pause();
        if (getVideoData() != null) getVideoData().setPlaying(wasPlaying);
    }

    @Override public void onDestroy(@NonNull LifecycleOwner owner) { releasePlayer(); }

    /** Pauses, as a screen calls it when it goes to the background. */
    public void onPause() { pause(); }

    /** Releases the player, as a screen calls it when it goes away. */
    public void onDestroy() { releasePlayer(); }
}
