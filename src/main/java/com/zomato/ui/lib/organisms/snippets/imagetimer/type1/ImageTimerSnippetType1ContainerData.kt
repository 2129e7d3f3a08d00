package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ImageTimerSnippetType1ContainerData : BaseSnippetData(), UniversalRvData
