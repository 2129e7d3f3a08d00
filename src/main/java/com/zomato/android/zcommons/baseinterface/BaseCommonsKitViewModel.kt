/*
 * Stores the tag a fragment sets through CommonsKitTagHolder; each getGson call first starts that
 * tag in TagRegistry, then returns the parser BaseGsonParser gives for one fixed key.
 */
package com.zomato.android.zcommons.baseinterface

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.commons.network.BaseGsonParser

abstract class BaseCommonsKitViewModel: ViewModel(), CommonsKitTagHolder {

    var COMMONS_KIT_TAG = ""

    override fun setCommonsKitTag(tag: String) {
        COMMONS_KIT_TAG = tag
    }

    open fun getCurrentTag(): String {
        return COMMONS_KIT_TAG
    }

    fun getGson() : Gson {
        TagRegistry.startTag(getCurrentTag())
        return BaseGsonParser.getGson("MxDining")
    }
}
