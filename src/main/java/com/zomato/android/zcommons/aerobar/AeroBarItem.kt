package com.zomato.android.zcommons.aerobar

/** The multi-card bar under the name the app's click dispatcher gives it (its expand toggle). */
typealias AeroBarItem = MultiCardAeroBarView
