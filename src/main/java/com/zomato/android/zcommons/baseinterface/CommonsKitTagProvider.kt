package com.zomato.android.zcommons.baseinterface

/**
 * Gives access to the tag holder, if the provider has one.
 */
interface CommonsKitTagProvider {

    fun getCommonsKitTagHolder(): CommonsKitTagHolder?

}
