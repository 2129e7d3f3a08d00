/*
 * Wraps a single immutable string with no further behavior.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

class SingleTextHolder(val text: String)
