/*
 * Gson TypeToken subclass that captures OrderItemsCardData as a reflectable Type for parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.utils.rv.data.OrderItemsCardData

class OrderItemsCardDataToken :
    TypeToken<OrderItemsCardData?>()
