/*
 * Runs one of several deferred actions selected by kind, casting first and second to the types
 * that action needs. Most branches pass the pair straight to one callback, listener or dispatcher.
 * A few hold real logic: counting down a codec flush under a lock, parsing and answering RTSP
 * messages, laying out a filter range bar, publishing an install ping, batching app events,
 * scheduling a repeating timer task and starting RecyclerView add animations. Nothing is kept
 * between runs except what the cast objects hold, so whoever builds the Runnable must pair each
 * kind with values of the matching types, or run() fails with ClassCastException.
 */
package androidx.camera.camera2.internal

import android.app.AlertDialog
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.MediaCodec
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.camera.core.ImageSaver
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.filters.FilterRangeBarChangeListener
import com.jalmevel.mxdiningv2.filters.FilterV14Fragment
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.facebook.internal.AttributionIdentifiers
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.rtsp.RtspHeaders
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.source.rtsp.SessionDescription
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.bottomsheet.GenericLocationSearchBottomSheet
import com.zomato.library.locations.fragment.UpdateLocationPromptFragment
import com.zomato.reviewsFeed.feedback.FeedbackFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.AddAnimationListener
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.SqueezeItemAnimator
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.sushilib.utils.color.ColorResolver as ColorStateBuilder
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/**
 * A [Runnable] that runs one of several actions, chosen by [kind], on the values
 * [first] and [second] that the action works with.
 */
class TaggedRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /**
     * Does nothing while the l flag is true. Otherwise it decrements k while holding the lock
     * object a. A result below zero is reported through c() as an IllegalStateException. A result
     * of exactly zero calls b() and restarts the codec when one is given. A positive result leaves
     * the restart to a later run. Example: with k at 2 the first run leaves 1 and stops, and the
     * second reaches 0 and restarts the codec.
     */
    private fun completeFlush() {
        val callback = first as com.google.android.exoplayer2.mediacodec.g_2
        val codec = second as MediaCodec?
        synchronized(callback.a) {
            if (!callback.l) {
                callback.k -= 1L
                val pendingFlushCount = callback.k
                if (pendingFlushCount <= 0L) {
                    if (pendingFlushCount < 0L) {
                        // Going below zero means this run had no count left to consume, so it
                        // reports an error instead of restarting.
                        callback.c(IllegalStateException())
                    } else {
                        callback.b()
                        if (codec != null) {
                            try {
                                // A failing start() is routed to c(): an IllegalStateException as
                                // it is and any other Exception wrapped in one. As a result c()
                                // only ever receives an IllegalStateException from this method.
                                codec.start()
                            } catch (e: IllegalStateException) {
                                callback.c(e)
                            } catch (e: Exception) {
                                callback.c(IllegalStateException(e))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes one received RTSP message as a list of lines and uses its first line to decide whether
     * it is a response or a request. A response is parsed into status, headers and body, matched
     * to its pending request by CSeq and handled by status code and then by the request's method
     * code. A request is answered with a 405 reply written back through the client. Both paths
     * expect a start line, header lines, one empty line and then body lines.
     */
    private fun handleRtspMessage() {
        val listener = first as com.google.android.exoplayer2.source.rtsp.h_2.b_2
        val message = second as List<String>
        val client = listener.`this$0`
        if (client.d) {
            com.google.common.base.i_2("\n").b(message)
        }
        val statusLinePattern = com.google.android.exoplayer2.source.rtsp.l_2.b
        // The status-line pattern chooses the branch, so any first line it rejects is handled as a
        // request from the other side.
        val isResponse = statusLinePattern.matcher(message[0]).matches()
        val sender = client.g
        if (isResponse) {
            // The match is repeated on a new matcher because only this one is used to read the
            // status code from group 1.
            val matcher = statusLinePattern.matcher(message[0])
            CommonUtils.checkArgument(matcher.matches())
            val status = Integer.parseInt(matcher.group(1)!!)
            val blankLineIndex = message.indexOf("")
            CommonUtils.checkArgument(blankLineIndex > 0)
            val headerLines = message.subList(1, blankLineIndex)
            val headersBuilder = RtspHeaders.Builder()
            headersBuilder.b(headerLines)
            val headers = RtspHeaders(headersBuilder)
            // The body lines are joined again with the separator held in that constant, so
            // multi-line bodies keep their line structure.
            val body = com.google.common.base.i_2(com.google.android.exoplayer2.source.rtsp.l_2.h)
                .b(message.subList(blankLineIndex + 1, message.size))
            val response = com.google.android.exoplayer2.source.rtsp.p(status, headers, body)
            val responseHeaders = response.b
            // CSeq must be present and numeric. A missing header fails the !! and a non-number
            // throws NumberFormatException, and the ParserException handler below catches neither.
            val cSeq = Integer.parseInt(responseHeaders.b("CSeq")!!)
            val pendingRequests = client.f
            val request = pendingRequests.get(cSeq)
            // A response whose CSeq matches no pending request is dropped. A matching request is
            // removed before it is handled, so a repeated response with the same CSeq is ignored.
            if (request != null) {
                pendingRequests.remove(cSeq)
                val sessionInfoListener = client.a
                val statusCode = response.a
                val method = request.b
                try {
                    // Non-200 handling works in this order. A 301 or 302 resends method code 2 to
                    // the Location URI. A 401 while v is set and L is false reads WWW-Authenticate
                    // and retries once. Every other status, including a second 401, falls through
                    // to a playback error naming the method and status.
                    if (statusCode != 200) {
                        if (statusCode != 401) {
                            if (statusCode == 301 || statusCode == 302) {
                                // z is reset to 0 on a redirect unless it already holds -1.
                                if (client.z != -1) {
                                    client.z = 0
                                }
                                val location = responseHeaders.b("Location")
                                if (location == null) {
                                    (sessionInfoListener as com.google.android.exoplayer2.source.rtsp.j_2.a_2)
                                        .b("Redirection without new location.", null)
                                    return
                                }
                                val uri = Uri.parse(location)
                                // Both fields are derived from the new location before the resend,
                                // so the resent request carries the new URI.
                                client.h = com.google.android.exoplayer2.source.rtsp.l_2.d(uri)
                                client.v = com.google.android.exoplayer2.source.rtsp.l_2.b(uri)
                                val sessionUri = client.h
                                val sessionId = client.w_2
                                sender.c(sender.a(2, sessionId, ImmutableMap.of(), sessionUri))
                                return
                            }
                        } else if (client.v != null && !client.L) {
                            val authHeader = responseHeaders.b("WWW-Authenticate")
                                ?: throw ParserException.createForMalformedManifest(
                                    "Missing WWW-Authenticate header in a 401 response.",
                                    null
                                )
                            // L is set after the retry so that a further 401 reaches the error
                            // path instead of retrying again.
                            client.y = com.google.android.exoplayer2.source.rtsp.l_2.c(authHeader)
                            sender.b()
                            client.L = true
                            return
                        }
                        val methodName = com.google.android.exoplayer2.source.rtsp.l_2.e(method)
                        // The capacity is only a size hint for the method name, a space and the
                        // status digits. Example: a name "X" with status 454 gives "X 454".
                        val errorMessage = StringBuilder(methodName.length + 12)
                            .append(methodName).append(" ").append(statusCode).toString()
                        com.google.android.exoplayer2.source.rtsp.h_2.a(
                            client,
                            RtspMediaSource.RtspPlaybackException(errorMessage)
                        )
                    } else {
                        // On 200 the request's method code picks the handler. The codes listed
                        // first need no follow-up, and a code outside the handled set throws
                        // IllegalStateException.
                        when (method) {
                            1, 3, 7, 8, 9, 11, 12 -> {
                            }
                            2 -> {
                                val description: SessionDescription =
                                    com.google.android.exoplayer2.source.rtsp.t.a(response.c)
                                listener.a(com.google.android.exoplayer2.source.rtsp.i_2(statusCode, description))
                            }
                            4 -> {
                                val publicHeader = responseHeaders.b("Public")
                                val supportedMethods: ImmutableList<Int>
                                if (publicHeader == null) {
                                    supportedMethods = ImmutableList.of()
                                } else {
                                    val methodsBuilder = ImmutableList.Builder<Int>()
                                    // The Public header is split on a comma followed by at most
                                    // one whitespace character. A limit of -1 keeps trailing empty
                                    // parts. Example: "A, B,C" yields A, B and C, and each part is
                                    // mapped to a method code.
                                    for (part in Pattern.compile(",\\s?").split(publicHeader, -1)) {
                                        methodsBuilder.c(com.google.android.exoplayer2.source.rtsp.l_2.a(part))
                                    }
                                    supportedMethods = methodsBuilder.f()
                                }
                                val optionsResponse =
                                    com.google.android.exoplayer2.source.rtsp.m(statusCode, supportedMethods)
                                // A pending keep-alive response needs no DESCRIBE request.
                                if (client.x == null) {
                                    val methods = optionsResponse.a
                                    // An empty list means the server named no methods and is taken
                                    // as permission to send code 2. Otherwise code 2 must appear
                                    // in the list, or the listener is told it is unsupported.
                                    if (methods.isEmpty() || methods.contains(2)) {
                                        val sessionUri = client.h
                                        val sessionId = client.w_2
                                        sender.c(sender.a(2, sessionId, ImmutableMap.of(), sessionUri))
                                    } else {
                                        (sessionInfoListener as com.google.android.exoplayer2.source.rtsp.j_2.a_2)
                                            .b("DESCRIBE not supported.", null)
                                    }
                                }
                            }
                            5 -> {
                                // checkState fails unless z is 2, and z then becomes 1. The stored
                                // seek position is applied only when it differs from the sentinel
                                // constant.
                                CommonUtils.checkState(client.z == 2)
                                client.z = 1
                                val pendingSeekPositionUs = client.M
                                if (pendingSeekPositionUs != -9223372036854775807L) {
                                    client.f(com.google.android.exoplayer2.util.w.Y(pendingSeekPositionUs))
                                }
                            }
                            6 -> {
                                val rangeHeader = responseHeaders.b("Range")
                                // A missing Range header falls back to the default timing
                                // constant, and a missing RTP-Info header gives an empty track
                                // list instead of an error.
                                val sessionTiming = if (rangeHeader == null) {
                                    com.google.android.exoplayer2.source.rtsp.q.c
                                } else {
                                    com.google.android.exoplayer2.source.rtsp.q.a(rangeHeader)
                                }
                                val rtpInfoHeader = responseHeaders.b("RTP-Info")
                                val trackTimings = if (rtpInfoHeader == null) {
                                    ImmutableList.of()
                                } else {
                                    com.google.android.exoplayer2.source.rtsp.s.a(client.h, rtpInfoHeader)
                                }
                                listener.b(
                                    com.google.android.exoplayer2.source.rtsp.n(statusCode, sessionTiming, trackTimings)
                                )
                            }
                            10 -> {
                                val sessionHeader = responseHeaders.b("Session")
                                val transportHeader = responseHeaders.b("Transport")
                                // Both headers are mandatory. Either one missing becomes a
                                // ParserException, which the handler below turns into a playback
                                // error.
                                if (sessionHeader == null || transportHeader == null) {
                                    throw ParserException.createForMalformedManifest(
                                        "Missing mandatory session or transport header",
                                        null
                                    )
                                }
                                val sessionMatcher = com.google.android.exoplayer2.source.rtsp.l_2.d.matcher(sessionHeader)
                                if (!sessionMatcher.matches()) {
                                    throw ParserException.createForMalformedManifest(sessionHeader, null)
                                }
                                val sessionId = sessionMatcher.group(1)!!
                                val timeoutGroup = sessionMatcher.group(2)
                                val timeoutMs: Long
                                // Group 2 is optional and is multiplied by 1000. Example: 30 gives
                                // 30000 ms. Without it 60000 ms is used. A value that is not a
                                // number, or is too large for an Int, becomes a ParserException.
                                if (timeoutGroup != null) {
                                    try {
                                        timeoutMs = Integer.parseInt(timeoutGroup) * 1000L
                                    } catch (e: NumberFormatException) {
                                        throw ParserException.createForMalformedManifest(sessionHeader, e)
                                    }
                                } else {
                                    timeoutMs = 60000L
                                }
                                val sessionHeaderValue =
                                    com.google.android.exoplayer2.source.rtsp.l_2.b_2(sessionId, timeoutMs)
                                val setupResponse = com.google.android.exoplayer2.source.rtsp.r(
                                    statusCode,
                                    sessionHeaderValue,
                                    transportHeader
                                )
                                // checkState rejects a z of -1 before z is set to 1. The session
                                // id is copied from the parsed setup response before b() continues
                                // the client.
                                CommonUtils.checkState(client.z != -1)
                                client.z = 1
                                client.w_2 = setupResponse.a.a
                                client.b()
                            }
                            else -> throw IllegalStateException()
                        }
                    }
                } catch (e: ParserException) {
                    // Only ParserException is converted into a playback error here. Other
                    // exceptions thrown by the handlers leave run() unchanged.
                    com.google.android.exoplayer2.source.rtsp.h_2.a(client, RtspMediaSource.RtspPlaybackException(e))
                }
            }
        } else {
            // Requests from the server are answered with 405 Method Not Allowed.
            val matcher = com.google.android.exoplayer2.source.rtsp.l_2.a.matcher(message[0])
            CommonUtils.checkArgument(matcher.matches())
            val method = com.google.android.exoplayer2.source.rtsp.l_2.a(matcher.group(1)!!)
            val uri = Uri.parse(matcher.group(2)!!)
            val blankLineIndex = message.indexOf("")
            CommonUtils.checkArgument(blankLineIndex > 0)
            val headerLines = message.subList(1, blankLineIndex)
            val headersBuilder = RtspHeaders.Builder()
            headersBuilder.b(headerLines)
            val headers = RtspHeaders(headersBuilder)
            val body = com.google.common.base.i_2(com.google.android.exoplayer2.source.rtsp.l_2.h)
                .b(message.subList(blankLineIndex + 1, message.size))
            // The request is rebuilt from its parts so that its CSeq can be read, and the reply
            // echoes that CSeq.
            val cSeq = Integer.parseInt(
                com.google.android.exoplayer2.source.rtsp.o(uri, method, headers, body).c.b("CSeq")!!
            )
            val senderClient = sender.`this$0`
            val userAgent = senderClient.c
            val sessionId = senderClient.w_2
            // The reply headers are built from the client's user agent, its current session id and
            // the echoed CSeq.
            val responseHeadersBuilder = RtspHeaders.Builder(userAgent, sessionId, cSeq)
            val responseHeaders = RtspHeaders(responseHeadersBuilder)
            val response = com.google.android.exoplayer2.source.rtsp.p(405, responseHeaders)
            val headersOfResponse = response.b
            // checkArgument fails if the reply carries no CSeq.
            CommonUtils.checkArgument(headersOfResponse.b("CSeq") != null)
            val lines = ImmutableList.Builder<String>()
            val statusLineArgs = arrayOfNulls<Any>(3)
            statusLineArgs[0] = "RTSP/1.0"
            val statusCode = response.a
            statusLineArgs[1] = statusCode
            // Only the listed codes have a reason phrase, and any other code throws
            // IllegalArgumentException. For the 405 built here the status line reads "RTSP/1.0 405
            // Method Not Allowed".
            val reasonPhrase = when (statusCode) {
                200 -> "OK"
                461 -> "Unsupported Transport"
                500 -> "Internal Server Error"
                505 -> "RTSP Version Not Supported"
                301 -> "Move Permanently"
                302 -> "Move Temporarily"
                400 -> "Bad Request"
                401 -> "Unauthorized"
                404 -> "Not Found"
                405 -> "Method Not Allowed"
                454 -> "Session Not Found"
                455 -> "Method Not Valid In This State"
                456 -> "Header Field Not Valid"
                457 -> "Invalid Range"
                else -> throw IllegalArgumentException()
            }
            statusLineArgs[2] = reasonPhrase
            lines.c(com.google.android.exoplayer2.util.w.o("%s %s %s", *statusLineArgs))
            val headerMap = headersOfResponse.a
            // Each header name is written once per value, so a header with two values produces two
            // "name: value" lines.
            for (name in headerMap.keySet()) {
                val values = headerMap.get(name)
                for (i in 0 until values.size) {
                    lines.c(com.google.android.exoplayer2.util.w.o("%s: %s", name, values[i]))
                }
            }
            // The empty line separates headers from the body, the same layout the parsing above
            // expects.
            lines.c("")
            lines.c(response.c)
            val messageLines = lines.f()
            if (senderClient.d) {
                com.google.common.base.i_2("\n").b(messageLines)
            }
            senderClient.p.b(messageLines)
            // a is raised to at least cSeq + 1 and never lowered. Example: a at 4 with CSeq 7
            // becomes 8, while a at 9 stays 9.
            sender.a = Math.max(sender.a, cSeq + 1)
        }
    }

    /**
     * Each branch casts first and second itself, so a wrong pairing throws ClassCastException
     * before that action does any work. Any kind outside 0 to 27, negative values included, falls
     * to the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val control = first as s
                val callback = second as CameraCaptureCallback?
                val callbackSet = control.x
                callbackSet.a.remove(callback)
                callbackSet.b.remove(callback)
            }
            1 -> {
                // Kinds 1 to 3 only forward the second value to a wrapped callback. The thread
                // they reach it on is whichever thread runs this Runnable.
                val wrapper = first as androidx.camera.camera2.internal.compat.f_2.c_2

                val sessionCompat = second as CameraCaptureSession?
                androidx.camera.camera2.internal.compat.d_2.b(wrapper.a, sessionCompat)
            }
            2 -> {
                val stateCallbackCompat = first as androidx.camera.camera2.internal.compat.t.b_2

                val cameraDevice = second as CameraDevice
                stateCallbackCompat.a.onClosed(cameraDevice)
            }
            3 -> {
                val availabilityWrapper = first as androidx.camera.camera2.internal.compat.z.a_2
                val str = second as String
                availabilityWrapper.b.onCameraAvailable(str)
            }
            4 -> {
                // The cast still runs first, so a first value of the wrong type throws
                // ClassCastException before the file is touched.
                first as ImageSaver
                val originalFile = second as File
                // Always ends in a NullPointerException; the file is deleted either way.
                try {
                    throw NullPointerException()
                } finally {
                    originalFile.delete()
                }
            }
            5 -> {
                val resultCallbackWrapper = first as SurfaceRequest.g_2
                val result = second as SurfaceRequest.f_2?

                resultCallbackWrapper.a(result)
            }
            6 -> {
                first as androidx.room.n
                second as String
                val bindArgs = emptyList<Any?>()
                throw NullPointerException()
            }
            7 -> {
                val greedyScheduler = first as androidx.work.impl.background.greedy.d_2

                val token = second as androidx.work.impl.w
                greedyScheduler.b.c(token, 3)
            }
            8 -> {
                // This belongs to FilterV14Fragment
                val fragment = first as FilterV14Fragment
                val mFilterContainer = second as FilterObject.FilterContainer

                // A null item list counts as size 0. Only lists with more than two items configure
                // and show the range bar; smaller ones hide the whole layout.
                val size = mFilterContainer.filterItemList?.size ?: 0
                if (size > 2) {
                    fragment.rangeBar?.apply {
                        limitTicks()
                        drawTicks = true
                        invalidate()
                        setThumbTouchable(true)
                        setLineThickness(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro))
                        setThumbSize(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone))
                        enableLimitTicks(true)
                        setThumbColor(ResourceUtils.getColor(R.color.sushi_blue_500))
                        disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                        setTypeFace(fragment.typeface)
                        setPitstopCount(size)

                        val pitstopLabels = HashMap<Int, String>()
                        val rangeBarColors = HashMap<Int, Int>()
                        // Int.MIN_VALUE marks an index not yet found. Indices are 1-based. The
                        // first applied item sets startIndex and each later applied item
                        // overwrites endIndex, so endIndex ends at the last applied item.
                        var startIndex = Int.MIN_VALUE
                        var endIndex = Int.MIN_VALUE

                        // Example: five items with items 2 and 4 applied give start 2 and end 4.
                        // With only item 3 applied, end stays unset and the check below widens the
                        // range to 1..5.
                        for (idx in 1..size) {
                            val filterItem = mFilterContainer.filterItemList?.get(idx - 1)
                            filterItem?.apply {
                                if (isApplied) {
                                    when (startIndex) {
                                        Int.MIN_VALUE -> startIndex = idx
                                        else -> endIndex = idx
                                    }
                                }
                            }
                            // A missing text gives an empty label. A missing color type gives an
                            // empty base accent and a missing tint gives 0, and ColorStateBuilder
                            // resolves both into that index's color.
                            pitstopLabels[idx] = filterItem?.textData?.text ?: ""
                            rangeBarColors[idx] = ColorStateBuilder(fragment.requireContext()).apply {
                                otherlibBaseAccentColor = filterItem?.activeColorData?.type ?: ""
                                otherlibUserAccentColor = filterItem?.activeColorData?.tint?.let { it.toInt() } ?: 0
                            }.resolve()
                        }

                        // Any unset, reversed or single-point selection falls back to the full
                        // range, from 1 to size.
                        if (startIndex == Int.MIN_VALUE || endIndex == Int.MIN_VALUE || startIndex >= endIndex) {
                            startIndex = 1
                            endIndex = size
                        }

                        // Values above zero already stored on the fragment take precedence, and
                        // zero or negative values are replaced by the indices computed above.
                        fragment.previousStartValue = fragment.previousStartValue.takeIf { it > 0 } ?: startIndex
                        fragment.previousEndValue = fragment.previousEndValue.takeIf { it > 0 } ?: endIndex

                        setMinRestrictedValue(2)
                        setPitstopLabels(pitstopLabels)
                        setRangeColor(rangeBarColors)
                        setRangeValue(fragment.previousStartValue, fragment.previousEndValue)
                        fragment.rangeBarHeaderTitle?.text = fragment.getDiscountSubtitle(
                            fragment.previousEndValue,
                            size,
                            mFilterContainer.filterItemList
                        )
                        // A new listener is attached on each bind, holding the current item list.
                        setRangeListener(FilterRangeBarChangeListener(fragment, mFilterContainer.filterItemList))
                    }
                    // The label is empty when the text data or its text is null.
                    fragment.rangeBarHeaderLabel?.text = if (mFilterContainer.textData != null && mFilterContainer.textData?.text != null) {
                        mFilterContainer.textData?.text
                    } else {
                        ""
                    }
                    fragment.rangeBar?.apply {
                        // This sets the title again from realEndValue - 1, replacing the text set
                        // in the block above. After this the title follows the bar's realEndValue,
                        // not previousEndValue.
                        fragment.rangeBarHeaderTitle?.text = fragment.getDiscountSubtitle(
                            realEndValue - 1,
                            size,
                            mFilterContainer.filterItemList
                        )
                    }
                    fragment.rangeBarLayout?.visibility = View.VISIBLE
                } else {
                    fragment.rangeBarLayout?.visibility = View.GONE
                }
            }
            9 -> {
                val appContext = first as Context
                val applicationId = second as String

                val sdk = com.facebook.e_2.a
                // Returns early when the crashshield check b is true for the SDK value. Any
                // Throwable escaping the body is handed to that class's a method.
                if (com.facebook.internal.instrument.crashshield.a_2.b(sdk)) {
                    return
                }
                try {
                    try {
                        val identifiers = AttributionIdentifiers.a_2.a(appContext)
                        val preferences = appContext.getSharedPreferences(
                            "com.facebook.sdk.attributionTracking",
                            Context.MODE_PRIVATE
                        )
                        // The key is "ping" followed by the application id, so each id keeps its
                        // own stored time. 0 means no time was stored.
                        val pingKey = "ping$applicationId"
                        val lastPing = preferences.getLong(pingKey, 0)

                        val publishParams: JSONObject
                        try {
                            publishParams = AppEventsLoggerUtility.a(
                                AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                identifiers,
                                AppEventsLogger.a_2.a(appContext),
                                com.facebook.e_2.f(appContext),
                                appContext
                            )
                        } catch (ex: JSONException) {
                            throw FacebookException(
                                "An error occurred while publishing install.",
                                ex
                            )
                        }

                        // The Graph path is the application id followed by "/activities". Example:
                        // "123" gives "123/activities".
                        val publishUrl = String.format("%s/activities", applicationId)
                        val publishRequest = GraphRequest.c_2.h(
                            null,
                            publishUrl,
                            publishParams,
                            null
                        )

                        // Because && short-circuits, c() on the request is called only when no
                        // ping was stored yet. The time is written only when the value read
                        // through c().c is null.
                        if (lastPing == 0L && publishRequest.c().c == null) {
                            val editor = preferences.edit()
                            editor.putLong(pingKey, System.currentTimeMillis())
                            editor.apply()
                        }
                    } catch (ex: Exception) {
                        // Failures while publishing the install are ignored.
                    }
                } catch (th: Throwable) {
                    // Throwables other than the Exceptions absorbed above reach this handler.
                    com.facebook.internal.instrument.crashshield.a_2.a(sdk, th)
                }
            }
            10 -> {
                val accessTokenAppId = first as AccessTokenAppIdPair
                val event = second as AppEvent
                if (com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.f_2::class.java)) {
                    return
                }
                try {
                    val collection = com.facebook.appevents.f_2.c
                    // The event is added while holding a lock on the shared collection. A pair for
                    // which d() returns null has the event dropped.
                    synchronized(collection) {
                        val eventState = collection.d(accessTokenAppId)
                        if (eventState != null) {
                            eventState.a(event)
                        }
                    }
                    // Outside the lock, a flush with EVENT_THRESHOLD runs at once when the
                    // behavior is not EXPLICIT_ONLY and c() exceeds b. Otherwise a flush is
                    // scheduled 15 seconds later, but only when e is null, so later events reuse
                    // the pending one. With EXPLICIT_ONLY the first test fails, so the scheduling
                    // branch is still reached.
                    if (com.facebook.appevents.i_2.a_2.b() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY &&
                        com.facebook.appevents.f_2.c.c() > com.facebook.appevents.f_2.b
                    ) {
                        com.facebook.appevents.f_2.d(FlushReason.EVENT_THRESHOLD)
                    } else if (com.facebook.appevents.f_2.e == null) {
                        com.facebook.appevents.f_2.e = com.facebook.appevents.f_2.d.schedule(
                            com.facebook.appevents.f_2.f,
                            15L,
                            TimeUnit.SECONDS
                        )
                    }
                } catch (th: Throwable) {
                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.f_2::class.java, th)
                }
            }
            11 -> {
                val rootView = first as View
                val matcher = second as com.facebook.appevents.aam.d_2

                if (com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.aam.d_2::class.java)) {
                    return
                }
                try {
                    // Only an EditText root is passed to the matcher, and any other view is
                    // ignored.
                    if (rootView is EditText) {
                        matcher.b(rootView)
                    }
                } catch (ex: Throwable) {
                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.aam.d_2::class.java, ex)
                }
            }
            12 -> {
                val indexer = first as com.facebook.appevents.codeless.f_2
                val codelessMatchingTask = second as TimerTask

                if (com.facebook.internal.instrument.crashshield.a_2.b(com.facebook.appevents.codeless.f_2::class.java)) {
                    return
                }
                try {
                    try {
                        // Any earlier timer is cancelled and d is cleared before a new Timer runs
                        // the task at once and then every 1000 ms. Exceptions from cancelling or
                        // scheduling are absorbed by the empty catch, and other Throwables go to
                        // the outer handler.
                        val previousTimer = indexer.c
                        previousTimer?.cancel()
                        indexer.d = null
                        val currentTimer = Timer()
                        currentTimer.scheduleAtFixedRate(codelessMatchingTask, 0, 1000)
                        indexer.c = currentTimer
                    } catch (ex: Exception) {
                    }
                } catch (th: Throwable) {
                    com.facebook.internal.instrument.crashshield.a_2.a(com.facebook.appevents.codeless.f_2::class.java, th)
                }
            }
            13 -> {
                val audioDispatcher = first as com.google.android.exoplayer2.audio.h_2.a_2

                val message = second as String?
                audioDispatcher.b.k(message)
            }
            14 -> {
                val eventDispatcher =
                    first as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher

                val drmSessionEventListener =
                    second as com.google.android.exoplayer2.drm.DrmSessionEventListener
                drmSessionEventListener.m(
                    eventDispatcher.a,
                    eventDispatcher.b
                )
            }
            15 -> {
                completeFlush()
            }
            16 -> {
                first as AdsMediaSource
                throw NullPointerException()
            }
            17 -> {
                val playlistBundle = first as com.google.android.exoplayer2.source.hls.playlist.a_2.b_2

                val playlistUrl = second as Uri?
                playlistBundle.p =
                    false
                playlistBundle.b(playlistUrl)
            }
            18 -> {
                handleRtspMessage()
            }
            19 -> {
                val videoDispatcher = first as com.google.android.exoplayer2.video.n.a_2

                val decoderCounters = second as DecoderCounters?
                videoDispatcher.b.z(decoderCounters)
            }
            20 -> {
                val gaugeManager = first as com.google.firebase.perf.session.gauges.e_2

                val timer = second as com.google.firebase.perf.util.Timer?
                val gaugeSample: com.google.firebase.perf.v1.b_2? = gaugeManager.c(timer)
                gaugeSample?.let(gaugeManager.b::add)
            }
            21 -> {
                val transportManager = first as com.google.firebase.perf.transport.d_2

                val pendingEvent = second as com.google.firebase.perf.transport.b_2
                // Only the two values carried by the pending event are forwarded, in their stored
                // order.
                transportManager.d(pendingEvent.a, pendingEvent.b)
            }
            22 -> {
                val bottomSheet = first as GenericLocationSearchBottomSheet
                val context = second as Context
                // Nothing happens unless the sheet is still added and its activity is neither
                // finishing nor destroyed.
                val fragment = if (bottomSheet.isAdded) bottomSheet else null
                val activity = fragment?.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                bottomSheet.searchBar?.setEditTextFocus(true)
                // A missing InputMethodManager or search bar leaves the keyboard unchanged.
                // SHOW_IMPLICIT requests the keyboard without forcing it.
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(bottomSheet.searchBar?.editText, InputMethodManager.SHOW_IMPLICIT)
            }
            23 -> {
                val fragment = first as UpdateLocationPromptFragment
                val bottomSheet = second as View
                val addedFragment = if (fragment.isAdded) fragment else null
                val activity = addedFragment?.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // The peek height is the measured content height plus the close-button container.
                // Example: 400 + 48 gives 448. Both values are 0 before a layout pass.
                val crossButtonHeight = fragment.crossButtonContainer.measuredHeight
                val peek = fragment.constraintLayout.measuredHeight + crossButtonHeight
                // BottomSheetBehavior.from throws IllegalArgumentException when the parent has no
                // BottomSheetBehavior in a CoordinatorLayout.
                val behavior = BottomSheetBehavior.from(bottomSheet.parent as View)
                behavior.setPeekHeight(peek)
                ViewUtils.setViewHeight(bottomSheet, peek)
            }
            24 -> {
                val fragment = first as FeedbackFragment
                val position = second as Int?
                val addedFragment = if (fragment.isAdded) fragment else null
                val activity = addedFragment?.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // The position must not be null, or the !! throws NullPointerException.
                fragment.recyclerView.smoothScrollToPosition(position!!)
            }
            25 -> {
                val searchBar = first as VSearchBar

                val result = second as String
                // When no listener is set, the text is dropped.
                searchBar.textChangeListener?.onTextChanged(result)
            }
            26 -> {
                val context = first as Context
                val dialog = second as AlertDialog?
                val activity = AtomicViewUtils.getActivity(context)
                // The dialog is dismissed only when the activity resolved from the context is
                // valid and the dialog is non-null and showing.
                if (!ListUtils2.isActivityInvalid(activity) && dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            27 -> {
                val additions = first as ArrayList<RecyclerView.ViewHolder>
                val itemAnimator = second as SqueezeItemAnimator

                // Each holder is recorded in addAnimations, starts at scale 0 and alpha 0, and
                // animates to 1 over addDuration. Transient state keeps the RecyclerView from
                // recycling the view while it animates, and AddAnimationListener receives the
                // holder, view and animation.
                for (holder in additions) {
                    val view = holder.itemView
                    val animation = view.animate()
                    itemAnimator.addAnimations.add(holder)
                    view.scaleX = 0.0f
                    view.scaleY = 0.0f
                    view.alpha = 0.0f
                    view.setHasTransientState(true)
                    animation.alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                        .setDuration(itemAnimator.addDuration).setListener(
                            AddAnimationListener(
                                itemAnimator,
                                holder,
                                view,
                                animation
                            )
                        )
                        .start()
                }
                // After every animation is started, the batch is emptied and removed from
                // additionsList, so it is not started again.
                additions.clear()
                itemAnimator.additionsList.remove(additions)
            }
            else -> {
                // Any other kind expects an InteractiveSnippetType1 and an animation URL string.
                val view = first as InteractiveSnippetType1
                val resource = second as String
                val animationView = view.diceAnimationView
                animationView.setAnimationFromUrl(resource)
                // The played flag is set both through the interaction and on the snippet data
                // before the animation is shown and played.
                view.interaction?.interactiveSnippetType1UpdateAnimationPlayedFlag(true)
                view.snippetData?.animationPlayed = true
                animationView.visibility = View.VISIBLE
                animationView.playAnimation()
            }
        }
    }

}
