/*
 * Holds the text, colors, total time and remaining time for a circular timer, and is Serializable.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class CircularTimerViewData(
    val middleHeaderText: TextData?,
    val middleTimeText: TextData? = null,
    val totalTime: Int,
    val remainingTime: Int,
    val trackColor: ColorData? = null,
    val indicatorColor: ColorData? = null,
    val bgColor: ColorData? = null,
    val endTrackColor: ColorData? = null,
    val endBgColor: ColorData? = null) : Serializable
