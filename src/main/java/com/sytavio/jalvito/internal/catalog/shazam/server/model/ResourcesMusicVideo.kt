/*
 * One music video of a response, carrying only its attributes.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class ResourcesMusicVideo(val attributes: Attributes?)
