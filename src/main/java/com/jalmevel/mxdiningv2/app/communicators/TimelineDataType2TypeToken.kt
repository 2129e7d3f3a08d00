/*
 * Gson type token for TimelineDataType2, returned for timeline_type_2 by UiKitCommunicatorImpl.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2

open class TimelineDataType2TypeToken : TypeToken<TimelineDataType2>()
