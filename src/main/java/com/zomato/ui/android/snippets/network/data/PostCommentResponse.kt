package com.zomato.ui.android.snippets.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What the server answers a posted review comment with: the comment as it stored it. */
class PostCommentResponse : Serializable {
    @SerializedName("response")
    @Expose
    var response: Response? = null

    class Response : Serializable {
        @SerializedName("comment")
        @Expose
        var comment: Comment? = null
    }
}
