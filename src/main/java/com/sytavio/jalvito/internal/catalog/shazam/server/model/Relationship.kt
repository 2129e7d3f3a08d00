/*
 * The ids a relationship links to; the list may be absent.
 */
package com.sytavio.jalvito.internal.catalog.shazam.server.model

data class Relationship(val data: List<RelationshipData>?)
