package com.zomato.ui.lib.organisms.separator.resseparator

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A band between sections of a restaurant page: which sides it lines, its colour and spacing. */
class ResSeperatorData(
    val showTopSeparator: Boolean = false,
    val showBottomSeparator: Boolean = false,
    val separatorColor: ColorData? = null,
    val topSpacing: Int = 0,
    val bottomSpacing: Int = 0
) : BaseSnippetData(), UniversalRvData
