package com.zomato.ui.atomiclib.data.button

/** A button drawn as a pill, as quick replies show it. */
open class PillButtonData : ButtonData()
