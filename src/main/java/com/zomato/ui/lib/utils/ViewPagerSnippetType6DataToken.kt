/*
 * Gson TypeToken subclass that captures ViewPagerSnippetType6Data as a reflectable Type for
 * parsing.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data

class ViewPagerSnippetType6DataToken :
    TypeToken<ViewPagerSnippetType6Data?>()
