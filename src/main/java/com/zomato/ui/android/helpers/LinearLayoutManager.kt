package com.zomato.ui.android.helpers

import android.content.Context

/** A vertical list layout; the kit's lists are laid out with it. */
open class LinearLayoutManager(context: Context?) : androidx.recyclerview.widget.LinearLayoutManager(context)
