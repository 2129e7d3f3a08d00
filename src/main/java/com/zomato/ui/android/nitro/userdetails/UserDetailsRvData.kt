package com.zomato.ui.android.nitro.userdetails

/**
 * A user-details row: a title over up to two lines of details (an empty line is hidden), and a
 * separator under the row when asked for.
 */
data class UserDetailsRvData(
    val title: String?,
    val subtitle: String?,
    val subtitle2: String?,
    val showSeparator: Boolean
)
