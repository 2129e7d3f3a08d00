package com.zomato.chatsdk.chatuikit.data

/** Whether a bot bubble's options still show: hidden once a reply to them is sent. */
enum class ZiaChildVisibility {
    VISIBLE,
    GONE
}
