/*
 * Gson TypeToken subclass that captures ViewPagerSnippetType2Data as a reflectable Type for
 * parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2Data

class ViewPagerSnippetType2DataToken :
    TypeToken<ViewPagerSnippetType2Data?>()
