package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

interface ExoPlayerEventListener
