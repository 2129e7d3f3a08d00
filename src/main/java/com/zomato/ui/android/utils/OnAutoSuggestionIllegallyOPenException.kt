/*
 * Exception holding just a message, distinguished from others by type.
 */
package com.zomato.ui.android.utils

class OnAutoSuggestionIllegallyOPenException(message: String) : Exception(message)
