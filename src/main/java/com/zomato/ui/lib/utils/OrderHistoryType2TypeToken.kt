/*
 * Gson TypeToken subclass that captures OrderHistorySnippetType2Data so it is resolvable at
 * runtime.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data

class OrderHistoryType2TypeToken : TypeToken<OrderHistorySnippetType2Data>()
