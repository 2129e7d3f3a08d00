package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

interface ExoPlayerProvider
