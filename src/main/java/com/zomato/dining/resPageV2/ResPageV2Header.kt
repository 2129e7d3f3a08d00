package com.zomato.dining.resPageV2

import java.io.Serializable

/** The restaurant page's (v2) header, as its answer carries it; the page posts it as it came. */
class ResPageV2Header : Serializable
