package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import com.google.android.exoplayer2.upstream.BandwidthMeter

/** Hands a player config the bandwidth meter its players should use. */
class BandwidthMeterHolder(val bandwidthMeter: BandwidthMeter)
