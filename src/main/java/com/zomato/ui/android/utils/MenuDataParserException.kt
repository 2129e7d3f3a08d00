/*
 * Wraps a cause with a message, passing both to Exception.
 */
package com.zomato.ui.android.utils

class MenuDataParserException(message: String, cause: Throwable) : Exception(message, cause)
