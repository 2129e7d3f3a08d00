package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import com.google.android.exoplayer2.Player

/** Listens to a snippet's player: ExoPlayer's own player events. */
interface ExoPlayerEventListener : Player.Listener
