/*
 * Captures the current thread's stack, keeps up to five frames whose class name contains the given
 * text, and returns them as JSON through the shared Gson parser, passing the tag along.
 */
package com.zomato.commons.helpers

import com.zomato.commons.network.BaseGsonParser

object StackTraceUtils {
    fun getStackTraceJson(
        s: String,
        TAG: String,
    ): String? {
        val stackTraceList = mutableListOf<StackTrace>()
        // Frames run innermost first, so the kept frames are the ones closest to this call.
        val stackTraceElements = Thread.currentThread().stackTrace
        var count = 0
        // Collects at most five frames whose class name matches the filter
        for (e in stackTraceElements) {
            if (count < 5) {
                if (e.className.contains(s)) {
                    val filePath = e.fileName ?: ""
                    val functionName = e.methodName ?: ""
                    val lineNo = e.lineNumber
                    val stackTrace = StackTrace(filePath, functionName, lineNo)
                    stackTraceList.add(stackTrace)
                    count++
                }
            }
        }
        return BaseGsonParser.toJson(stackTraceList, TAG)
    }
}
