/*
 * Declares an empty marker interface that other types can implement as a tag.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

interface DecorationTag
