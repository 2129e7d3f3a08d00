/*
 * Gson TypeToken subclass that captures VideoSnippetDataType7 for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7

class VideoType7TypeToken : TypeToken<VideoSnippetDataType7>()
