package com.zomato.ui.atomiclib.utils

/** The name some screens give [AlertDialogUtils]. */
typealias AlertHelper = AlertDialogUtils
