package com.zomato.ui.lib.data.shimmers

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The placeholder shown for a type 11 restaurant card while the page loads.
 */
class ShimmerSnippetV2ResCardType11 : UniversalRvData, Serializable
