/*
 * Gson TypeToken subclass that captures ViewPagerSnippetType3Data so it is resolvable at runtime.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data

class ViewPagerType3TypeToken :
    TypeToken<ViewPagerSnippetType3Data>()
