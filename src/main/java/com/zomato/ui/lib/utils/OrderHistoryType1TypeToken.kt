/*
 * Gson TypeToken subclass that captures OrderHistorySnippetType1Data so it is resolvable at
 * runtime.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1Data

class OrderHistoryType1TypeToken :
    TypeToken<OrderHistorySnippetType1Data>()
