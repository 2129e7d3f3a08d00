package com.zomato.ui.lib.organisms.snippets.crystal.data

import java.io.Serializable

/** What the feedback screen starts from: the rating given, its title and the post-back params. */
data class FeedbackInitModel(
    val rating: Int?,
    val title: String?,
    val params: HashMap<String, String>
) : Serializable
