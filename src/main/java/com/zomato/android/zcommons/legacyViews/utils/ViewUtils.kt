package com.zomato.android.zcommons.legacyViews.utils

import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/** The legacy views' name for the view utilities, which stand in atomiclib's AtomicViewUtils. */
typealias ViewUtils = AtomicViewUtils
