/*
 * Receives a tag string; BaseCommonsKitViewModel implements it by storing the value.
 */
package com.zomato.android.zcommons.baseinterface

interface CommonsKitTagHolder {

    fun setCommonsKitTag(tag: String)
}
