/*
 * Message-only exception whose type alone marks the failure case.
 */
package com.zomato.ui.android.utils

class OffScreenSetException(message: String) : Exception(message)
