/*
 * Declares b_2 as an a_2 built from an Android Context, with no body of its own.
 */
package com.linkedin.android.litr.frameextract.behaviors

import android.content.Context

class b_2(context: Context) : a_2
