package com.zomato.library.mediakit.reviews.writereview.tag

import com.zomato.android.zcommons.recyclerview.RecyclerItem

/** A row of the user tag list: a user (type 0) or the loading row (type 1). */
interface TagListItem : RecyclerItem
