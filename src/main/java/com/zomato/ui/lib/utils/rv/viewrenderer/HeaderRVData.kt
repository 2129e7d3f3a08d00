/*
 * Data-only list item carrying a single TextData.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class HeaderRVData(val data: TextData) : UniversalRvData
