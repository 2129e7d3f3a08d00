/*
 * The music videos of a response, each stored under its string key.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class ResourcesMusicVideos(val resourcesMusicVideos: Map<String, ResourcesMusicVideo>)
