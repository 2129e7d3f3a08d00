/*
 * Runs one of many unrelated UI, camera, accessibility, media and background-work tasks as a
 * single Runnable. The integer a selects one of 29 numbered branches or a fallback, and b is cast
 * to whatever type that branch expects, so a wrong pairing of a and b only fails at run time with
 * a ClassCastException. The branches share no state with each other; each one reads and writes
 * fields of its own b object. The longest branch compares the current Compose semantics tree with
 * a stored snapshot, sends accessibility events for each difference, and then rebuilds the
 * snapshot for the next pass.
 */
package androidx.camera.camera2.internal

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.application.zomato.partner.dining.R
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.search.SearchView
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper
import com.library.zomato.jumbo2.tables.NotificationTracking
import com.zomato.android.locationkit.ui.CustomMapView
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.android.zcommons.utils.ListJoinUtils
import com.zomato.android.zcommons.utils.Preconditions
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.PhotoViewHolder
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.helpers.ScreenUtils
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.commons.network.LoadState
import com.zomato.library.locations.address.v2.repo.ConfirmLocationRepo
import com.zomato.library.locations.address.v2.views.LocationMapFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantActivity
import com.zomato.reviewsFeed.ReviewActivity
import com.zomato.ui.atomiclib.data.overflowindicator.DashLongIndicatorProvider
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.DelayedCallbackView

import kotlinx.coroutines.CoroutineDispatcher

/** Runs one of several posted tasks against [b]; [a] selects which one. */
class c0(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each call to run handles exactly one case, and no branch keeps anything between calls
        // except what it writes back into b, so running the same instance twice repeats the work
        // unless a branch guards itself.
        when (a) {
            0 -> {
                // Nothing happens once reopen.b is set. Otherwise the camera must be in REOPENING
                // or Preconditions.checkState fails, and only then is either G(true) or H(true)
                // called, depending on c().
                val reopen = b as Camera2CameraImpl.e_2.b_2
                if (!reopen.b) {
                    Preconditions.checkState(
                        null,
                        reopen.`this$1`.`this$0`.e == Camera2CameraImpl.InternalState.REOPENING
                    )
                    if (reopen.`this$1`.c()) {
                        reopen.`this$1`.`this$0`.G(true)
                    } else {
                        reopen.`this$1`.`this$0`.H(true)
                    }
                }
            }
            1 -> {
                (b as CallbackToFutureAdapter.a_2<Any?>).a(null)
            }
            2 -> {
                // The stored listener is invoked at most once: g is cleared right after the call,
                // so a later run of this branch finds null and does nothing.
                val cameraView = b as androidx.camera.view.v
                val listener = cameraView.g
                if (listener != null) {
                    (listener as androidx.camera.view.o).a()
                    cameraView.g = null
                }
            }
            3 -> {
                // Compare the current semantics tree with the previous snapshot and report changes.
                val delegate = b as AndroidComposeViewAccessibilityDelegateCompat
                val view = delegate.d
                view.a(true)
                delegate.F(view.semanticsOwner.a(), delegate.u)
                val newNodes = delegate.p()
                val scrollScopes = delegate.x
                // The scroll scopes from the last pass are copied before x is cleared. Scopes for
                // nodes that still carry range entries are taken back from the copy and re-added,
                // while scopes for nodes that lost those entries or vanished are dropped.
                val oldScrollScopes = ArrayList(scrollScopes)
                scrollScopes.clear()
                val previousNodes = delegate.t
                // Only ids found in both the new node map and the previous snapshot t are compared
                // here. A node that is new in this pass has no previous entry and is skipped, and
                // it first becomes comparable after t is rebuilt at the end.
                for (id in newNodes.keys) {
                    val previous = previousNodes[id] as AndroidComposeViewAccessibilityDelegateCompat.g_2? ?: continue
                    val node = newNodes[id]?.a!!
                    val newConfig = node.f
                    val oldConfig = previous.a
                    // changed records whether a generic content-changed event must be sent for
                    // this node after all entries are checked. Branches that send their own
                    // specific event leave it as it is.
                    var changed = false
                    for (entry in newConfig) {
                        val horizontalRangeKey = SemanticsProperties.m
                        var isNewScope = false
                        // Every entry under the two range keys m and n keeps or creates a scroll
                        // scope for this id, even when its value is unchanged. A newly created
                        // scope also makes the entry bypass the unchanged check below, so the
                        // range gets reported at least once.
                        if (entry.key == horizontalRangeKey || entry.key == SemanticsProperties.n) {
                            var scope = androidx.compose.ui.platform.j_2.c(id, oldScrollScopes)
                            if (scope == null) {
                                scope = androidx.compose.ui.platform.p0(id, scrollScopes, null, null, null, null)
                                isNewScope = true
                            }
                            scrollScopes.add(scope)
                        }
                        // An entry whose value equals the value found for the same key in the old
                        // config is skipped entirely, unless a new scroll scope was made for it
                        // just above.
                        if (!isNewScope &&
                            entry.value == SemanticsConfigurationKt.a(oldConfig, entry.key as SemanticsPropertyKey<Any?>)
                        ) {
                            continue
                        }
                        val key = entry.key
                        val titleKey = SemanticsProperties.d
                        // A pane-title event is sent only if the old config already had a title. A
                        // node that gains its first title is announced by the pane-appeared pass
                        // after this loop instead.
                        if (key == titleKey) {
                            val title = entry.value as String
                            if (oldConfig.d(titleKey)) {
                                delegate.C(id, AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_TITLE, title)
                            }
                        } else if (key == SemanticsProperties.b || key == SemanticsProperties.x) {
                            // Keys b and x each send two events for the node, a state-description
                            // change followed by an undefined change. Key c below sends the same
                            // pair.
                            delegate.A(
                                delegate.y(id),
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION
                            )
                            delegate.A(
                                delegate.y(id),
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED
                            )
                        } else if (key == SemanticsProperties.c) {
                            delegate.A(
                                delegate.y(id),
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION
                            )
                            delegate.A(
                                delegate.y(id),
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED
                            )
                        } else if (key == SemanticsProperties.w) {
                            // For key w, a node whose role matches the value in tabRole gets a
                            // selected event when w is now true, and a single undefined content
                            // change when it is false. A node with any other role, or with no role
                            // at all, gets the same two-event pair as keys b and x.
                            val role = SemanticsConfigurationKt.a(node.f(), SemanticsProperties.q)
                            val tabRole = androidx.compose.ui.semantics.g_2.f
                            if (role != null && role.a == tabRole) {
                                if (SemanticsConfigurationKt.a(node.f(), SemanticsProperties.w) == true) {
                                    val event = delegate.l(delegate.y(id), AccessibilityEvent.TYPE_VIEW_SELECTED)
                                    // A second SemanticsNode is built over node.a with its second
                                    // argument set to true, and its config, not the node's own,
                                    // supplies the description and text placed on the selected
                                    // event. Either one is left off the event when absent.
                                    val mergedNode = SemanticsNode(node.a, true)
                                    val descriptions = SemanticsConfigurationKt.a(mergedNode.f(), SemanticsProperties.a)
                                    val description = if (descriptions != null) ListJoinUtils.join(descriptions) else null
                                    val texts = SemanticsConfigurationKt.a(mergedNode.f(), SemanticsProperties.s)
                                    val text = if (texts != null) ListJoinUtils.join(texts) else null
                                    if (description != null) {
                                        event.contentDescription = description
                                    }
                                    if (text != null) {
                                        event.text.add(text)
                                    }
                                    delegate.z(event)
                                } else {
                                    delegate.A(
                                        delegate.y(id),
                                        AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                        AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED
                                    )
                                }
                            } else {
                                delegate.A(
                                    delegate.y(id),
                                    AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                    AccessibilityEvent.CONTENT_CHANGE_TYPE_STATE_DESCRIPTION
                                )
                                delegate.A(
                                    delegate.y(id),
                                    AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                    AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED
                                )
                            }
                        } else if (key == SemanticsProperties.a) {
                            // Content-description changes pass the new list of strings to A as a
                            // fourth argument alongside the change type.
                            val virtualId = delegate.y(id)
                            delegate.A(
                                virtualId,
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION,
                                entry.value as List<String>
                            )
                        } else if (key == SemanticsProperties.t) {
                            // When j_2.f(node) holds, the edit is reported as a text-changed event
                            // that covers only the changed span. Otherwise the node gets a
                            // content-changed event of type text and no span.
                            if (androidx.compose.ui.platform.j_2.f(node)) {
                                // A missing text on either side counts as empty. So typing "hi"
                                // into an empty field reports fromIndex 0, removedCount 0 and
                                // addedCount 2, and clearing a field reports its whole old length
                                // as removed.
                                val oldText: CharSequence = AndroidComposeViewAccessibilityDelegateCompat.r(oldConfig) ?: ""
                                val newText: CharSequence = AndroidComposeViewAccessibilityDelegateCompat.r(newConfig) ?: ""
                                val oldLength = oldText.length
                                val newLength = newText.length
                                val smallerLength = if (oldLength > newLength) newLength else oldLength
                                // Report only the edited range between the common prefix and suffix.
                                var prefixLength = 0
                                while (prefixLength < smallerLength && oldText[prefixLength] == newText[prefixLength]) {
                                    prefixLength++
                                }
                                var suffixLength = 0
                                // The suffix scan stops at smallerLength minus prefixLength, so
                                // the prefix and suffix never overlap. Example: old "cat" and new
                                // "cart" give a prefix of 2 ("ca") and a suffix of 1 ("t"), so
                                // fromIndex is 2, removedCount 0 and addedCount 1.
                                while (suffixLength < smallerLength - prefixLength &&
                                    oldText[oldLength - 1 - suffixLength] == newText[newLength - 1 - suffixLength]
                                ) {
                                    suffixLength++
                                }
                                val removedCount = oldLength - suffixLength - prefixLength
                                val addedCount = newLength - suffixLength - prefixLength
                                val textChangedEvent = delegate.l(delegate.y(id), AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED)
                                textChangedEvent.fromIndex = prefixLength
                                textChangedEvent.removedCount = removedCount
                                textChangedEvent.addedCount = addedCount
                                textChangedEvent.beforeText = oldText
                                textChangedEvent.text.add(AndroidComposeViewAccessibilityDelegateCompat.I(newText))
                                delegate.z(textChangedEvent)
                                // The continue skips the text-type content change below and leaves
                                // changed untouched, because the text-changed event already
                                // reports this entry.
                                continue
                            }
                            delegate.A(
                                delegate.y(id),
                                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                AccessibilityEvent.CONTENT_CHANGE_TYPE_TEXT
                            )
                        } else {
                            val selectionKey = SemanticsProperties.u
                            val nodeId = node.g
                            if (key == selectionKey) {
                                // The text falls back to an empty string when r(newConfig) or its
                                // a is null, and the length passed to m is then 0.
                                var text = ""
                                val annotated = AndroidComposeViewAccessibilityDelegateCompat.r(newConfig)
                                if (annotated != null) {
                                    val plainText = annotated.a
                                    if (plainText != null) {
                                        text = plainText
                                    }
                                }
                                val range = newConfig.e(selectionKey)
                                val virtualId = delegate.y(id)
                                // The selection range is packed into one Long. Its high 32 bits
                                // give the first index passed to m, and the second index comes
                                // from r.c(packedRange). Example: a packed value with 3 in the
                                // high half yields a first index of 3.
                                val packedRange = range.a
                                delegate.z(
                                    delegate.m(
                                        virtualId,
                                        (packedRange shr 32).toInt(),
                                        androidx.compose.ui.text.r.c(packedRange),
                                        text.length,
                                        AndroidComposeViewAccessibilityDelegateCompat.I(text)
                                    )
                                )
                                delegate.D(nodeId)
                            } else if (key == horizontalRangeKey || key == SemanticsProperties.n) {
                                // For the two range keys, t(node.c) runs first. The scope for this
                                // id in x is then refreshed with both current range values and
                                // passed to E. The !! holds because every entry under these keys
                                // added a scope for this id to x at the top of the loop.
                                delegate.t(node.c)
                                val scope = androidx.compose.ui.platform.j_2.c(id, scrollScopes)!!
                                scope.e = SemanticsConfigurationKt.a(newConfig, horizontalRangeKey)
                                scope.f = SemanticsConfigurationKt.a(newConfig, SemanticsProperties.n)
                                delegate.E(scope)
                            } else if (key == SemanticsProperties.k) {
                                // For key k, a true value sends a focused event before the
                                // content-changed event. Both of these events use nodeId from
                                // node.g rather than the map key id.
                                if (entry.value as Boolean) {
                                    delegate.z(delegate.l(delegate.y(nodeId), AccessibilityEvent.TYPE_VIEW_FOCUSED))
                                }
                                delegate.A(
                                    delegate.y(nodeId),
                                    AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                                    AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED
                                )
                            } else {
                                // Custom actions are compared as sets of each action's a field, so
                                // a reordered list or repeated labels count as no change and the
                                // entry is skipped. A missing old list together with an empty new
                                // list is also skipped. Every other case falls through and sets
                                // changed to true.
                                val customActionsKey = androidx.compose.ui.semantics.i_2.p
                                if (key == customActionsKey) {
                                    val newActions = newConfig.e(customActionsKey)
                                    val oldActions = SemanticsConfigurationKt.a(oldConfig, customActionsKey)
                                    if (oldActions != null) {
                                        val newLabels = LinkedHashSet<Any?>()
                                        for (index in 0 until newActions.size) {
                                            newLabels.add(newActions[index].a)
                                        }
                                        val oldLabels = LinkedHashSet<Any?>()
                                        for (index in 0 until oldActions.size) {
                                            oldLabels.add(oldActions[index].a)
                                        }
                                        if (newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels)) {
                                            changed = false
                                            continue
                                        }
                                    } else if (newActions.isEmpty()) {
                                        continue
                                    }
                                } else if (entry.value is androidx.compose.ui.semantics.a_2<*>) {
                                    // Two action values count as the same when they are the same
                                    // object, or when their a fields are equal and their b
                                    // functions are either both null or both non-null. changed is
                                    // then set from that result.
                                    val newAction = entry.value as androidx.compose.ui.semantics.a_2<*>
                                    val oldValue = SemanticsConfigurationKt.a(
                                        oldConfig,
                                        entry.key as SemanticsPropertyKey<Any?>
                                    )
                                    val sameAction = if (newAction === oldValue) {
                                        true
                                    } else if (oldValue is androidx.compose.ui.semantics.a_2<*> &&
                                        newAction.a == oldValue.a
                                    ) {
                                        val oldFunction = oldValue.b
                                        val newFunction = newAction.b
                                        (newFunction != null || oldFunction == null) &&
                                            (newFunction == null || oldFunction != null)
                                    } else {
                                        false
                                    }
                                    changed = !sameAction
                                    continue
                                }
                                // Any other key whose value differs marks the node for a single
                                // generic content-changed event after the loop.
                                changed = true
                            }
                        }
                    }
                    // A key that existed in the old config but is missing from the new one also
                    // counts as a change. This scan only runs when nothing has set changed yet.
                    if (!changed) {
                        for (oldEntry in oldConfig) {
                            if (!node.f().d(oldEntry.key as SemanticsPropertyKey<Any?>)) {
                                changed = true
                                break
                            }
                        }
                    }
                    if (changed) {
                        delegate.A(
                            delegate.y(id),
                            AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED,
                            AccessibilityEvent.CONTENT_CHANGE_TYPE_UNDEFINED
                        )
                    }
                }
                // Report panes that disappeared, then panes that appeared.
                val panes = delegate.s_2
                val paneIterator = panes.iterator()
                while (paneIterator.hasNext()) {
                    val paneId = paneIterator.next() as Int
                    val paneNode = delegate.p()[paneId]?.a
                    // A pane stays tracked in s_2 while its node still exists and still has a
                    // title. Otherwise it is dropped and a disappeared event is sent, carrying the
                    // title from the previous snapshot, or null when that id had no snapshot.
                    if (paneNode != null && paneNode.f().d(SemanticsProperties.d)) {
                        continue
                    }
                    panes.remove(paneId)
                    val previous = previousNodes[paneId] as AndroidComposeViewAccessibilityDelegateCompat.g_2?
                    val previousConfig = previous?.a
                    val title = if (previousConfig != null) {
                        SemanticsConfigurationKt.a(previousConfig, SemanticsProperties.d)
                    } else {
                        null
                    }
                    delegate.C(paneId, AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED, title)
                }
                // The snapshot t is rebuilt from scratch over every current node, so nodes added
                // in this pass are compared on the next one, and entries for vanished nodes
                // disappear.
                previousNodes.clear()
                for (entry in delegate.p().entries) {
                    val config = entry.value.a.f()
                    val titleKey = SemanticsProperties.d
                    // panes.add returns false for an id that is already tracked, so each titled
                    // pane is announced as appeared only once until it leaves s_2 again.
                    if (config.d(titleKey) && panes.add(entry.key)) {
                        delegate.C(
                            entry.key,
                            AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED,
                            entry.value.a.f.e(titleKey)
                        )
                    }
                    previousNodes[entry.key] =
                        AndroidComposeViewAccessibilityDelegateCompat.g_2(entry.value.a, delegate.p())
                }
                val root = view.semanticsOwner.a()
                // u becomes the root snapshot that F receives at the start of the next pass, and
                // v_2 is set to false as the final step of this branch.
                delegate.u = AndroidComposeViewAccessibilityDelegateCompat.g_2(root, delegate.p())
                delegate.v_2 = false
            }
            4 -> {
                b as androidx.room.n
                val list = emptyList<Any?>()
                throw NullPointerException()
            }
            5 -> {
                val worker = b as CoroutineWorker
                if (worker.f.a is AbstractFuture.b_2) {
                    worker.e.a(null)
                }
            }
            6 -> {
                val worker = b as ConstraintTrackingWorker
                // Nothing runs if h's state a is already an AbstractFuture.b_2.
                if (worker.h.a !is AbstractFuture.b_2) {
                    val delegateClassName: String? =
                        worker.b_5.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val log = androidx.work.f_2.e()
                    // A null or empty delegate class name fails the work at once. Otherwise the
                    // delegate worker is created through b_5.e and stored in p, and a null result
                    // also fails the work.
                    if (delegateClassName == null || delegateClassName.length == 0) {
                        log.c()
                        worker.h.h(ListenableWorker.Result.Failure())
                    } else {
                        worker.p = worker.b_5.e.b(worker.a, delegateClassName, worker.e)
                        if (worker.p == null) {
                            log.a()
                            worker.h.h(ListenableWorker.Result.Failure())
                        } else {
                            val workManagerImpl = androidx.work.impl.e0.d(worker.a)
                            val workSpecDao = workManagerImpl.c.y()
                            val workSpecId = worker.b_5.a.toString()
                            // The work spec is looked up by the string form of the worker id, and
                            // the work fails when no spec is found.
                            val workSpec = workSpecDao.k(workSpecId)
                            if (workSpec == null) {
                                worker.h.h(ListenableWorker.Result.Failure())
                            } else {
                                val trackers = WorkConstraintsTracker(workManagerImpl.j)
                                val dispatcher: CoroutineDispatcher = workManagerImpl.d.b()
                                val job = androidx.work.impl.constraints.e_2.a(trackers, workSpec, dispatcher, worker)
                                // The listener on h is registered before any result is set, so it
                                // runs on completion whichever of the branches below ends up
                                // setting the result.
                                worker.h.r(androidx.activity.h_2(job, 10), SynchronousExecutor())
                                // When trackers.a(workSpec) holds, the delegate's c() future is
                                // started and its completion is handed to q(12, ...) on executor
                                // b_5.c. Otherwise the work is set to Retry without starting the
                                // delegate.
                                if (trackers.a(workSpec)) {
                                    log.a()
                                    try {
                                        val delegateWorker = worker.p!!
                                        val result = delegateWorker.c()
                                        result.r(q(12, worker, result), worker.b_5.c)
                                    } catch (exception: Throwable) {
                                        log.b()
                                        synchronized(worker.f) {
                                            if (worker.g) {
                                                log.a()
                                                worker.h.h(ListenableWorker.Result.Retry())
                                            } else {
                                                worker.h.h(ListenableWorker.Result.Failure())
                                            }
                                        }
                                    }
                                } else {
                                    log.a()
                                    worker.h.h(ListenableWorker.Result.Retry())
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                (b as FetchedAppSettingsManager.a_2).b()
            }
            8 -> {
                val reference = b as DefaultDrmSessionManager.d_2
                // The c flag limits this release to a single run. The session receives
                // I(reference.a) only when it is present, but the reference is removed from the
                // manager's n collection in either case.
                if (!reference.c) {
                    val session: DrmSession? = reference.b
                    if (session != null) {
                        session.I(reference.a)
                    }
                    reference.`this$0`.n.remove(reference)
                    reference.c = true
                }
            }
            9 -> {
                (b as SsMediaSource).b()
            }
            10 -> {
                (b as com.google.android.exoplayer2.ui.h_2).j()
            }
            11 -> {
                val view = b as SearchView
                val searchBar = view.v
                // Focus is cleared from the search bar v first and then requested on Q when Q
                // exists, before q.c is called with the bar and i0.
                searchBar.clearFocus()
                val focusTarget = view.Q
                if (focusTarget != null) {
                    focusTarget.requestFocus()
                }
                com.google.android.material.internal.q.c(searchBar, view.i0)
            }
            12 -> {
                val trace = b as AppStartTrace
                // The body runs only once per trace, because L is set here and later runs find it
                // non-null. The metric value is L.b minus c().b, the gap between the new Timer and
                // the timer returned by c().
                if (trace.L == null) {
                    trace.L = Timer()
                    val builder = com.google.firebase.perf.v1.j_2.S()
                    builder.H("_experiment_preDrawFoQ")
                    builder.F(trace.c().a)
                    val startTime = trace.c()
                    val preDrawTime = trace.L!!
                    builder.G(preDrawTime.b - startTime.b)
                    val metric = builder.y()
                    val traceBuilder = trace.e
                    traceBuilder.C(metric)
                    trace.e(traceBuilder)
                }
            }
            13 -> {
                val tracking = b as NotificationTracking
                // Any exception thrown while building or sending the notification event is passed
                // to logException, so it never escapes run.
                try {
                    Jumbo.sendEvent("app_notification_events", null, JumboHelper.getNotificationTrackingData(tracking))
                } catch (exception: Throwable) {
                    Jumbo.logException(exception)
                }
            }
            14 -> {
                (b as CustomMapView).googleMap.getUiSettings().setAllGesturesEnabled(true)
            }
            15 -> {
                (b as CoordinatorLayout).getParent().requestLayout()
            }
            16 -> {
                val sheet = b as BaseGenericBottomSheet
                val view = sheet.view
                // Nothing happens until the sheet has a view. When that view is taller than the
                // screen height times maxHeightRatio, the recycler is capped at whatever height is
                // left over. Otherwise it is set to wrap its content.
                if (view != null) {
                    val totalHeight: Int = view.height
                    val maxHeight = (AtomicViewUtils.getScreenHeight() * sheet.maxHeightRatio).toInt()
                    if (totalHeight > maxHeight) {
                        val bottomButtonHeight = BaseGenericBottomSheet.getVisibleHeight(sheet.getBottomButton())
                        val bottomButton2Height = BaseGenericBottomSheet.getVisibleHeight(sheet.bottomButton2)
                        val headerHeight = BaseGenericBottomSheet.getVisibleHeight(sheet.headerLayout)
                        val crossButtonHeight = BaseGenericBottomSheet.getVisibleHeight(sheet.crossButtonContainer)
                        val bottomTextHeight = BaseGenericBottomSheet.getVisibleHeight(sheet.bottomText)
                        val bottomText1Height = BaseGenericBottomSheet.getVisibleHeight(sheet.bottomText1)
                        val genericHeaderHeight = BaseGenericBottomSheet.getVisibleHeight(sheet.genericHeaderContainer)
                        // rvMargins is the recycler's outer height minus its measured height, and
                        // it is subtracted along with every other height.
                        val rvMargins = AtomicViewUtils.getOuterHeight(sheet.getRecyclerView()) -
                            sheet.getRecyclerView().measuredHeight
                        // Example: a 2000 px screen with ratio 0.8 gives maxHeight 1600; a 200 px
                        // header, a 150 px button and 50 px rvMargins leave 1200 px for the
                        // recycler. Views reported with a visible height of 0 subtract nothing.
                        AtomicViewUtils.setHeight(
                            sheet.getRecyclerView(),
                            maxHeight - bottomButtonHeight - bottomButton2Height - headerHeight - crossButtonHeight -
                                bottomText1Height - bottomTextHeight - genericHeaderHeight - rvMargins
                        )
                    } else {
                        AtomicViewUtils.setHeight(sheet.getRecyclerView(), ViewGroup.LayoutParams.WRAP_CONTENT)
                    }

                    // The behavior is taken from the parent of the sheet view, so that parent must
                    // carry a BottomSheetBehavior. It is set to STATE_EXPANDED and its s0 field is
                    // set to true.
                    val parentView = view.getParent() as View
                    val bottomSheetBehavior: BottomSheetBehavior<View> =
                        BottomSheetBehavior.G(parentView)
                    bottomSheetBehavior.M(BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheetBehavior.s0 = true

                    val data = sheet.data
                    if (data != null) {
                        var topBgImage = data.topBgImage
                        if (topBgImage != null) {
                            // A top image is used only in scale mode. Its height is the screen
                            // width divided by its aspect ratio, defaulting to 1, so a 1080 px
                            // screen with ratio 2.0 gives 540 px.
                            if (!sheet.isTopImageScaleMode) {
                                topBgImage = null
                            }
                            if (topBgImage != null) {
                                val width = AtomicViewUtils.getScreenWidth()
                                val ratio = topBgImage.aspectRatio
                                val imageHeight = (width / (ratio ?: 1.0f)).toInt()
                                val totalConsumedHt = AtomicViewUtils.getOuterHeight(sheet.getRecyclerView())
                                // When the image is taller than the recycler's outer height, the
                                // sheet view moves down by the difference and bottomBgImage and
                                // bottomContainer move up by the same amount. Example: 540 against
                                // 400 shifts all three by 140 px.
                                if (imageHeight > totalConsumedHt) {
                                    val scrollAmount = (imageHeight - totalConsumedHt).toFloat()
                                    view.translationY = scrollAmount
                                    sheet.bottomBgImage.translationY = -scrollAmount
                                    sheet.bottomContainer.translationY = -scrollAmount
                                }
                            }
                        }
                    }
                }
            }
            17 -> {
                val activity = b as DetailedScratchCardActivity
                val scratchCelebrationAnimation = activity.scratchCelebrationAnimation
                // The animation is started and the scratch card binder is made visible only when
                // an animation is set, and a null binderScratcard skips both steps.
                if (scratchCelebrationAnimation != null) {
                    activity.binding.binderScratcard?.startAnimation(scratchCelebrationAnimation)
                    activity.binding.binderScratcard?.visibility = View.VISIBLE
                }
            }
            18 -> {
                val holder = b as PhotoViewHolder
                // The placeholder is made INVISIBLE rather than GONE, so it keeps its layout space
                // while the image view, if present, is shown.
                holder.placeholderView.visibility = View.INVISIBLE
                val imageView = holder.imageView
                if (imageView != null) {
                    imageView.visibility = View.VISIBLE
                }
            }
            19 -> {
                val fragment = b as ImagePreviewFragment
                val context = fragment.context
                // Runs only while the fragment has a context. The pager is given the full screen
                // width and the display height minus the close icon's measured height, for example
                // 2400 minus 120 gives 2280, and then a new layout is requested.
                if (context != null) {
                    val widthParams = fragment.viewPager.layoutParams
                    if (widthParams != null) {
                        widthParams.width = ScreenUtils.getScreenWidth(context)
                    }
                    val heightParams = fragment.viewPager.layoutParams
                    if (heightParams != null) {
                        val heightPixels = context.resources.displayMetrics.heightPixels
                        heightParams.height = heightPixels - fragment.closeIcon.measuredHeight
                    }
                    fragment.viewPager.requestLayout()
                }
            }
            20 -> {
                val chatWindow = b as ChatWindow
                // With auto scroll on, a pending offset is applied in place of a smooth scroll to
                // the end of the chat. With auto scroll off, nothing happens.
                if (chatWindow.autoScrollEnabled) {
                    val pendingOffset = chatWindow.pendingScrollOffset
                    if (pendingOffset != null) {
                        AtomicViewUtils.updateViewOffset(chatWindow, pendingOffset.toInt())
                    } else {
                        chatWindow.scrollChat(ScrollType.SMOOTH)
                    }
                }
            }
            21 -> {
                (b as MessageInputSnippet).run { overlayView?.setVisibility(View.GONE) }
            }
            22 -> {
                (b as ConfirmLocationRepo).run { loadStateLiveData.k(LoadState.LOADED) }
            }
            23 -> {
                val fragment = b as LocationMapFragment
                val binding = fragment.binding

                // The Fade is built and passed to TransitionManager.a on contentLayout before
                // applyLayoutState runs and a new layout is requested.
                val transition: Transition = Fade(Fade.IN)
                transition.c_4 = 300
                TransitionManager.a(binding.contentLayout, transition)

                fragment.applyLayoutState(fragment.layoutState)
                fragment.binding.contentLayout.requestLayout()
            }
            24 -> {
                val helper = b as RestaurantAdapterInteractionImpl
                // Returns quietly when the repository, its metadata or the listener is missing.
                // Otherwise a Bundle holding the restaurant id, its name and PHOTO_UPLOAD as the
                // source is passed to openSelectMedia.
                val repo = helper.getRepository() ?: return
                val res = repo.metaDataHolder ?: return
                val listener = helper.getInteractionListener() ?: return

                Bundle().run {
                    putInt("res_id", res.resId)
                    putString("res_name", res.resName)
                    putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)

                    listener.openSelectMedia(this)
                }
            }
            25 -> {
                (b as RestaurantActivity).run { handlePendingUpdate() }
            }
            26 -> {
                val activity = b as ReviewActivity
                // findViewById can return null, so a screen without the shimmer layout is left
                // alone.
                activity.findViewById<ShimmerView>(R.id.res_shimmer_layout)?.visibility = View.GONE
            }
            27 -> {
                (b as DashLongIndicatorProvider).indicatorView?.invalidate()
            }
            // An empty state array makes the drawable select its entry for the case where no
            // states are active.
            28 -> (b as StateListDrawable).setState(IntArray(0))
            else -> {
                // Every value of a outside 0 to 28 lands here, so b must then be a
                // DelayedCallbackView.
                val refresh = b as DelayedCallbackView
                // isDispatched stops any second dispatch. The pending runnable is removed from the
                // view's queue and cleared before onDispatch runs, and the flag is set only after
                // onDispatch returns, so an exception thrown there leaves it false.
                if (refresh.isDispatched) return

                refresh.removeCallbacks(refresh.pendingRunnable)
                refresh.pendingRunnable = null
                refresh.onDispatch?.invoke()
                refresh.isDispatched = true
            }
        }
    }
}
