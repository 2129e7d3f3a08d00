/*
 * Wraps a list of universal rows as one Serializable value.
 */
package com.zomato.reviewsFeed.obp

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ResOBPRecyclerviewWrapper(val recyclerViewList: List<UniversalRvData>) : Serializable
