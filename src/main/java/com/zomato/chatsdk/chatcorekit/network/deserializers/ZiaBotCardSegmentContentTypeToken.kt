/*
 * Supplies the ZiaBotCardSegmentContentResponse type, used when ZiaCardJsonDeserializer parses
 * "pair" card segment content.
 */
package com.zomato.chatsdk.chatcorekit.network.deserializers

import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotCardSegmentContentResponse

class ZiaBotCardSegmentContentTypeToken : TypeToken<ZiaBotCardSegmentContentResponse>()
