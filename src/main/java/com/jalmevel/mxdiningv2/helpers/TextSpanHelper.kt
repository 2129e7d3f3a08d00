package com.jalmevel.mxdiningv2.helpers

import com.zomato.zdatakit.interfaces.SpanClickCallback

/** The owner of a text's clickable spans, told which marked value or action was tapped. */
interface TextSpanHelper : SpanClickCallback
