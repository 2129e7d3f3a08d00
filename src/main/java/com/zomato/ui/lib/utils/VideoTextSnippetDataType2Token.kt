/*
 * Gson TypeToken subclass that captures VideoTextSnippetDataType2 as a reflectable Type for
 * parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2

class VideoTextSnippetDataType2Token :
    TypeToken<VideoTextSnippetDataType2?>()
