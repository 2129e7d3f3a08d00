package com.zomato.android.zcommons.baseinterface

/**
 * Gives access to a non-null tag holder.
 */
interface CommonsKitTagProvider {

    fun getCommonsKitTagHolder(): CommonsKitTagHolder

}
