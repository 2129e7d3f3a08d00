/*
 * Declares no members, so it serves only as a type tag.
 */
package com.zomato.library.locations

interface LocationCallbackMarker
