package com.zomato.android.zcommons.zcaller

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * The pick of [PhoneCaller]'s number list: remembers the picked position and calls that number,
 * like the single-number case; a failing call reaches no one.
 */
class PhoneNumberSelectionListener(private val caller: PhoneCaller, private val numbers: List<String>) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val number = numbers.getOrNull(which) ?: return
        caller.position = which
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
        caller.callIntent = intent
        runCatching { caller.activity?.startActivity(intent) }
    }
}
