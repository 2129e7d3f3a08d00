package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Keeps ImageData as a runtime Gson Type for a bot media bubble's "video" content: the chat holds a
 * video as an image bubble's ImageData, its url the video's.
 */
class VideoMediaTypeToken : TypeToken<ImageData>()
