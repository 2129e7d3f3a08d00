package com.zomato.dining.resPageV2

import com.zomato.ui.atomiclib.data.TagData

/** One of the weighted tags a restaurant page's tag row carries (see [TagsDataWithWeight]): a tag as the server sends it. */
class CustomTagData : TagData()
