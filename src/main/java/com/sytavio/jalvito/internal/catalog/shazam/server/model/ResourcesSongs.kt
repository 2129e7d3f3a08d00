/*
 * The songs of a response, each stored under its string key.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class ResourcesSongs(val songs: Map<String, ResourcesSong>)
