package com.zomato.android.zmediakit.video.helper.viewhelper

/** The mute toggle over a video's player. */
class VideoMuteViewHelper(@JvmField val videoHelper: VideoPlayerViewModel)
