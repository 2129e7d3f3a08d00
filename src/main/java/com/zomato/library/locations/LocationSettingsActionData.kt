package com.zomato.library.locations

import com.zomato.ui.atomiclib.data.action.ActionData

/** The action that opens the device's location settings (asking for precise location first). */
class LocationSettingsActionData : ActionData
