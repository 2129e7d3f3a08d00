/*
 * A grid layout manager for the form list whose span layout config comes from the given span
 * lookup.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GenericFormLayoutManager(ctx: Context, spanLookup: GenericFormSpanLookup) :
    SpanLayoutConfigGridLayoutManager(ctx, spanLayoutConfigProvider = spanLookup)
