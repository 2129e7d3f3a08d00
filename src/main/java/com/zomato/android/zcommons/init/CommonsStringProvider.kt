package com.zomato.android.zcommons.init

/**
 * Every getter returns a non-null String, so implementers must return a value for each one and
 * never null.
 */
interface CommonsStringProvider {

    fun getTitle(): String

    fun getSubtitle(): String

    fun getButtonText(): String

    fun getHint(): String

    fun getErrorText(): String

    fun getTag(): String

    fun getLabel(): String

    fun getImageUrl(): String

    fun getDeepLink(): String

    fun getKey(): String

    fun getPrefix(): String

    fun getSuffix(): String

    fun getSummary(): String

    fun getCaption(): String
}
