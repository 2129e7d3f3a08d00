package com.zomato.library.mediakit.reviews.writereview.tag

import com.zomato.library.mediakit.model.UserTag

/** A user offered in the tag list. */
class RvUserTag(val user: UserTag?) : TagListItem {
    override fun getType(): Int = 0
}
