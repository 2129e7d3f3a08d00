package com.zomato.library.locations.address.v2.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The address header's row: what it shows comes from the page's view model, not from the row.
 */
class LocationHeaderV2Data : UniversalRvData
