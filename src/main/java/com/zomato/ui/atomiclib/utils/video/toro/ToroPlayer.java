package com.zomato.ui.atomiclib.utils.video.toro;

import android.view.View;

import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

import java.lang.ref.WeakReference;

/**
 * A list item that plays a video in a view when its Container picks it: the container binds it,
 * prepares it from where it left off, plays and pauses it, and releases it when it goes away.
 */
public interface ToroPlayer {

    View getPlayerView();

    /** Where its playback is now. */
    PlaybackInfo getPlaybackInfo();

    /** Sets the player up in the container, to start from the given place. */
    void prepare(WeakReference<Container> container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    /** Whether it can play at all. */
    boolean isPlayable();

    /** Whether it may play now (enough of it shows); a holder that never vetoes answers true. */
    boolean isPlaybackAllowed();

    /** Its place among the players of its list. */
    int getPlayerOrder();

    /** The container it is shown in now. */
    void onContainerBound(Container container);

    /** False for the type 11 res card's video, which its card drives itself. */
    boolean isNotRvV2Type11();
}
