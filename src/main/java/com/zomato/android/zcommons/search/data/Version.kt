package com.zomato.android.zcommons.search.data

/** Which auto-suggest a row belongs to: the lite one highlights the typed query in its rows' names. */
enum class Version {
    LITE
}
