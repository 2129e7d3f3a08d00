package com.zomato.library.mediakit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The users a tag search found, each in its container. */
class UsersTagContainer(
    @Expose @SerializedName("users") val userTagContainers: ArrayList<UserTag.Container>? = null
) : Serializable
