/*
 * Dialog fragment that reads its commons tag from the "KeyCommonsTag" argument in onCreate and
 * throws when that argument is missing.
 */
package com.zomato.android.zcommons.baseClasses

import android.os.Bundle
import androidx.fragment.app.DialogFragment

open class BaseCommonKitDialogFragment : DialogFragment() {

    var commonsTag: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commonsTag = arguments?.getString("KeyCommonsTag") ?: throw Exception("tag not registered")
    }

    companion object
}
