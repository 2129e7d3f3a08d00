package com.zomato.library.mediakit.reviews.writereview.tag

import com.zomato.library.mediakit.model.UsersTagContainer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The user-tag search service of the review writer: the users whose names match what is typed after "@" or "#". */
interface UserTagService {
    @GET("users/tag_search")
    fun searchUsers(@Query("q") query: String?): Call<UsersTagContainer>
}
