package com.jalmevel.mxdiningv2.app.communicators

import android.content.Context

/**
 * What the analytics kit (Jumbo) is handed by MxDiningApp: the application context.
 */
class JumboCommunicatorImpl(val context: Context)
