/*
 * Gives Gson the VideoTextSnippetDataType3 type as a TypeToken for parsing JSON.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType3

class VideoTextSnippetDataType3TypeToken : TypeToken<VideoTextSnippetDataType3>()
