package com.zomato.android.zcommons.resourcewrapper

import android.content.res.Resources

/**
 * Resources that answer the string and text lookups from the wrapped [base] resources; a subclass
 * overrides the ones it changes and falls back to these.
 */
open class ResourceWrapper(private val base: Resources) :
    Resources(base.assets, base.displayMetrics, base.configuration) {

    override fun getString(id: Int): String = base.getString(id)

    override fun getString(id: Int, vararg formatArgs: Any?): String = base.getString(id, *formatArgs)

    override fun getText(id: Int): CharSequence = base.getText(id)

    override fun getText(id: Int, def: CharSequence): CharSequence = base.getText(id, def)
}
