package com.zomato.ui.atomiclib.utils

import android.app.Activity
import androidx.fragment.app.Fragment

/** The list reads of ListUtils, under the other names the snippets use for them. */
object ListUtils2 {
    /** A stretch of a list's items (the dining gallery's callback names it; nothing reads one yet). */
    class Range

    @JvmStatic fun <T> getOrNull(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> getSafely(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> getItemAt(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> getItemOrNull(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> safeGet(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> getItemSafely(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> getItem(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> getSafe(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> getItemAtPosition(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> getItemAtIndex(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)
    @JvmStatic fun <T> getElementAt(index: Int, list: List<T>?): T? = ListUtils.getItemAt(index, list)

    /** The string, or "" for null. */
    @JvmStatic fun toNonNullString(value: String?): String = value.orEmpty()

    /** A snippet text's lines (split at line breaks); none for null. */
    @JvmStatic fun getSnippetsTextSplit(text: String?): List<String> = text?.split("\n").orEmpty()

    @JvmStatic fun isActivityInvalid(activity: Activity?): Boolean = ListUtils.isActivityInvalid(activity)

    /** Whether the text is a number (blanks around it allowed). */
    @JvmStatic fun isValidNumber(text: String?): Boolean = text.isValidNumber()

    /** Whether an amount can be paid: a finite number above zero. */
    @JvmStatic fun isValidAmount(amount: Double?): Boolean = amount != null && amount.isFinite() && amount > 0.0

    /** A constant's name as the server spells it: "ADD_PAYMENT" gives "add_payment". */
    @JvmStatic fun formatString(name: String?): String = name.orEmpty().lowercase(java.util.Locale.ENGLISH)
    @JvmStatic fun isActivityFinished(activity: Activity?): Boolean = ListUtils.isActivityInvalid(activity)

    /** Runs [block] with the activity while it is neither finishing nor destroyed. */
    @JvmStatic fun runWithActivity(activity: Activity?, block: (Activity) -> Unit) {
        if (activity != null && !isActivityInvalid(activity)) block(activity)
    }

    /** Runs [block] with the fragment while it is added and its activity neither finishing nor destroyed. */
    @JvmStatic fun runWithFragment(fragment: Fragment?, block: (Fragment) -> Unit) {
        if (fragment != null && fragment.isAdded && !isActivityInvalid(fragment.activity)) block(fragment)
    }

    /** Closes the screen (its callers then set the exit animation). */
    @JvmStatic fun closeActivity(activity: Activity) {
        activity.finish()
    }
}
