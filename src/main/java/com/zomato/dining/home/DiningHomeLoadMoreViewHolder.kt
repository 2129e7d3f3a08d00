package com.zomato.dining.home

/** The dining home's load-more row: the payloads that tell it how to show its loading. */
class DiningHomeLoadMoreViewHolder {
    /** A spinner, or shimmer cards, on the given background colour (0 keeps the row's own). */
    sealed class PayloadLoadingView(val bgColor: Int) {
        class PROGRESS(bgColor: Int) : PayloadLoadingView(bgColor)
        class SHIMMER(bgColor: Int) : PayloadLoadingView(bgColor)
    }
}
