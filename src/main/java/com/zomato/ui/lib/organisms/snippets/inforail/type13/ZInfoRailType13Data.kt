package com.zomato.ui.lib.organisms.snippets.inforail.type13

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Info rail type 13: a titled horizontal rail of cards (image text v2 type 43 items). */
class ZInfoRailType13Data @JvmOverloads constructor(
    items: List<UniversalRvData>? = null,
    titleData: TextData? = null
) : HorizontalRvData(items?.toMutableList() ?: arrayListOf(), titleData)
