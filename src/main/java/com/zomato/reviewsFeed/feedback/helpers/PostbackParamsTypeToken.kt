package com.zomato.reviewsFeed.feedback.helpers

import com.google.gson.reflect.TypeToken

/** The type of a row's postback params as Gson reads them: a map of strings. */
class PostbackParamsTypeToken : TypeToken<HashMap<String, String>>()
