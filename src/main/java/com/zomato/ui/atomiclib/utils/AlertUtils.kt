package com.zomato.ui.atomiclib.utils

/** The name some kits give [AlertDialogUtils]. */
typealias AlertUtils = AlertDialogUtils
