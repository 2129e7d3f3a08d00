package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** The restaurant page's last row: the logo footer, which shows no data of its own. */
class FooterData : UniversalRvData
