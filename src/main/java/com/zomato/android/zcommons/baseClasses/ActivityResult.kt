/*
 * Holds a request code, a result code and an optional result Intent together.
 */
package com.zomato.android.zcommons.baseClasses

import android.content.Intent

data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent? = null)
