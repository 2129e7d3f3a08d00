package com.zomato.ui.atomiclib.data.inputtext

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** A titled text field row: its title, hint and the text typed so far. */
class ZInputType2Data(
    override val id: String? = null,
    val title: TextData? = null,
    val hint: TextData? = null,
    var text: String? = null,
    val inputType: String? = null,
) : UniversalRvData, Identifiable, Serializable
