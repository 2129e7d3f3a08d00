package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.android.zcommons.overlay.NitroOverlayData

/** An overlay (progress, no-content or shimmer) shown as a row of a universal list. */
class UniversalOverlayData : NitroOverlayData()
