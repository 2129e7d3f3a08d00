package com.zomato.ui.lib.organisms.snippets.video.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.ui.lib.data.video.NetworkVideoData;

/**
 * A video as the players bind it: the network video (url, thumbnail, configs) plus what one
 * viewing session records (playing or paused, buffering time, whether autoplay was tracked).
 * setFrom copies a network video in; clearVideoSession forgets the session.
 */
public class BaseVideoData extends NetworkVideoData implements UniversalRvData {

    @Expose @SerializedName("tracking_data_object") private BaseTrackingData baseTrackingData;
    @Expose @SerializedName("should_keep_screen_on") private Boolean shouldKeepScreenOn;
    @Expose @SerializedName("should_take_audio_focus") private Boolean shouldTakeAudioFocus;

    private String copiedId;
    private ImageData copiedThumbnail;
    private Float copiedAspectRatio;

    private transient boolean playing;
    private transient boolean paused;
    private transient long totalBufferTime;
    private transient boolean autoPlayTracked;
    private transient long startWatchTime;
    private transient long endWatchTime;

    public BaseVideoData() {
    }

    public BaseVideoData(NetworkVideoData data) {
        setFrom(data);
    }

    /** Takes url, id, thumbnail, aspect ratio and both configs from [data]; null leaves all as is. */
    public void setFrom(NetworkVideoData data) {
        if (data == null) return;
        setUrl(data.getUrl());
        copiedId = data.getId();
        copiedThumbnail = data.getThumbnail();
        copiedAspectRatio = data.getAspectRatio();
        setSnippetVideoConfig(data.getSnippetVideoConfig());
        setFullScreenVideoConfig(data.getFullScreenVideoConfig());
        if (data instanceof BaseVideoData) {
            BaseVideoData other = (BaseVideoData) data;
            baseTrackingData = other.baseTrackingData;
            shouldKeepScreenOn = other.shouldKeepScreenOn;
            shouldTakeAudioFocus = other.shouldTakeAudioFocus;
        }
    }

    /** Forgets the state of the last viewing: not playing, not paused, no buffering, not tracked, no watch times. */
    public void clearVideoSession() {
        playing = false;
        paused = false;
        totalBufferTime = 0L;
        autoPlayTracked = false;
        startWatchTime = 0L;
        endWatchTime = 0L;
    }

    @Override public String getId() { return copiedId != null ? copiedId : super.getId(); }
    @Override public ImageData getThumbnail() { return copiedThumbnail != null ? copiedThumbnail : super.getThumbnail(); }
    @Override public float getAspectRatio() { return copiedAspectRatio != null ? copiedAspectRatio : super.getAspectRatio(); }
    public void setAspectRatio(float aspectRatio) { copiedAspectRatio = aspectRatio; }

    public BaseTrackingData getBaseTrackingData() { return baseTrackingData; }
    public void setBaseTrackingData(BaseTrackingData data) { baseTrackingData = data; }
    public Boolean getShouldKeepScreenOn() { return shouldKeepScreenOn; }
    public void setShouldKeepScreenOn(Boolean keep) { shouldKeepScreenOn = keep; }
    public Boolean getShouldTakeAudioFocus() { return shouldTakeAudioFocus; }
    public void setShouldTakeAudioFocus(Boolean take) { shouldTakeAudioFocus = take; }

    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    public boolean isPaused() { return paused; }
    public boolean getPaused() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public long getTotalBufferTime() { return totalBufferTime; }
    public void setTotalBufferTime(long time) { totalBufferTime = time; }
    public boolean isAutoPlayTracked() { return autoPlayTracked; }
    public void setAutoPlayTracked(boolean tracked) { autoPlayTracked = tracked; }
    /** When the current viewing started and ended (ms since the epoch). */
    public long getStartWatchTime() { return startWatchTime; }
    public void setStartWatchTime(long time) { startWatchTime = time; }
    public long getEndWatchTime() { return endWatchTime; }
    public void setEndWatchTime(long time) { endWatchTime = time; }

}
