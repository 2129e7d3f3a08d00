/*
 * Gson TypeToken subclass that keeps ViewPagerSnippetType4Data as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4Data

class ViewPagerSnippetType4TypeToken :
    TypeToken<ViewPagerSnippetType4Data>()
