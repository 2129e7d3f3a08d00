package com.zomato.ui.atomiclib.snippets

import java.io.Serializable

/**
 * How a list loads its next page (the snippet response's "load_more_config"). Written by ui-lib,
 * which only passes it along; the atomic library's own version replaces this one.
 */
class LoadMoreConfig : Serializable
