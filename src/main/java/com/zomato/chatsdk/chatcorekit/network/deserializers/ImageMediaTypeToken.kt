package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * Keeps ImageData as a runtime Gson Type for a bot media bubble's "image" content.
 */
class ImageMediaTypeToken : TypeToken<ImageData>()
