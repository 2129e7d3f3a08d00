package com.zomato.zdatakit.interfaces

/**
 * The host of a review's text snippet, handed on to the tagged text it builds; the snippet calls
 * none of its members itself.
 */
interface ReviewInteraction
