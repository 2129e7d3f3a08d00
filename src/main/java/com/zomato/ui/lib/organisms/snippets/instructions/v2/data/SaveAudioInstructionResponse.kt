package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class SaveAudioInstructionResponse : BaseSnippetData(), UniversalRvData
