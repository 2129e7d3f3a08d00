package com.zomato.android.zcommons.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A list's row of action buttons; the pay cart's spacing sets a separator above one apart from it.
 */
class ActionButtonData : UniversalRvData
