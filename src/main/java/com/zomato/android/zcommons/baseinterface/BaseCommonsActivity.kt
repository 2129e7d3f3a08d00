package com.zomato.android.zcommons.baseinterface

import androidx.appcompat.app.AppCompatActivity
import com.zomato.android.zcommons.baseClasses.ServiceProvider

/**
 * Base of the kits' activities. As a ServiceProvider it answers its fragments' findService with
 * itself when it is of the asked type.
 */
abstract class BaseCommonsActivity : AppCompatActivity(), ServiceProvider {

    override fun <T> getService(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this) else null
}
