package com.zomato.ui.atomiclib.data.button

/** Where a button sits in its row. */
enum class ButtonAlignment { LEFT, CENTER, RIGHT }
