/*
 * Serves as a callable that receives the start and end pair chosen in a date range picker, holding
 * the picker's input field data and a success callback.
 */
package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.init.ChatSdk
import androidx.core.util.Pair
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData

internal class DateRangePickerSelectionHandler(
    private val dateRangeInputField: ChatInputDateRangePickerData,
    private val successHandler: () -> Unit
) : (Pair<Long, Long>) -> Unit {
    override fun invoke(selection: Pair<Long, Long>) {
        // Runs first on every selection, so the SDK is initialized before any work follows.
        ChatSdk.ensureInitialized()
        throw NullPointerException()
    }
}
