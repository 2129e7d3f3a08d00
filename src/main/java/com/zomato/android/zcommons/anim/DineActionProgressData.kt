/*
 * Describes a timed progress animation: its range, duration, title, optional cancel button,
 * gradient colours, and the callbacks for finish and cancel.
 */
package com.zomato.android.zcommons.anim

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Extends BaseTrackingData, so the whole object can be passed as an analytics event.
 */
class DineActionProgressData(val maxProgress: Int, val startProgress: Int, val time: Long,
                             val title: ZTextData,
                             val cancelButton: ButtonData?,
                             val progressStartColor: ColorData,
                             val progressEndColor: ColorData,
                             val animFinishLambda: () -> Unit,
                             val animCancelLambda: () -> Unit) : BaseTrackingData()
