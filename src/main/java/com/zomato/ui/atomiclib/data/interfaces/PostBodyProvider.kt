package com.zomato.ui.atomiclib.data.interfaces

/** An action payload that carries the body to post. */
interface PostBodyProvider {
    var postBody: String?
}
