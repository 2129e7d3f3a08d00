package com.zomato.android.zcommons.utils

/** Ends a `when` over the values the server may send: a value no branch takes is refused. */
fun throwUnsupportedCase(): Nothing = throw UnsupportedOperationException("Unsupported case")
