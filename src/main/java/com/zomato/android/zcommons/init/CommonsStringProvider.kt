/*
 * Fourteen read-only, non-null String properties; CommonsInitializer extends this interface, so
 * every initializer must provide each one.
 */
package com.zomato.android.zcommons.init

interface CommonsStringProvider {

    val title: String

    val subtitle: String

    val buttonText: String

    val hint: String

    val errorText: String

    val tag: String

    val label: String

    val imageUrl: String

    val deepLink: String

    val key: String

    val prefix: String

    val suffix: String

    val summary: String

    val caption: String
}
