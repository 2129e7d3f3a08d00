package com.zomato.commons.polling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zomato.commons.network.NetworkConfigHolder
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * [LifecycleAwarePoller] is a self requesting service that keeps polling till stopped. The life
 * of the requests and the scheduled service is based on the completion of the passed
 * [LifecycleOwner]. The [LifecycleOwner] is registered via a [LifeCycleActivityObserver],
 * which will cancel the container [CoroutineScope] on the [Lifecycle.Event.ON_DESTROY].
 *
 * @param <T> *Type* of the data returned by [fetchData].
 */
abstract class LifecycleAwarePoller<T> {

    companion object {
        /**
         * Used both as the lower bound a delay must exceed and as the first run's delay.
         */
        const val ZERO = 0
    }

    /**
     * A [Timer] utility object for rescheduling the next [PollTask] depending on the interval
     * delay returned by [getIntervalDelay].
     */
    var timer: Timer? = null

    private var lifecycleOwner: LifecycleOwner? = null

    private var listener: Listener<T>? = null

    /**
     * A convenience *[Job]* element associated with [scope]. Allows cancelling the coroutine
     * scope.
     */
    private val job: Job = SupervisorJob()

    /**
     * A [CoroutineScope] encapsulating the network calls required.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private inner class LifeCycleActivityObserver : LifecycleObserver {

        // Destruction of the owner stops polling and drops the owner and listener references.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyed() {
            stop()
        }
    }

    /**
     * A [LifecycleObserver] for the lifecycle state of the [LifecycleOwner].
     */
    private val activityObserver = LifeCycleActivityObserver()

    /**
     * [fetchData] must provide the call implementation required to be polled for.
     *
     * If any issue must be raised to the [Listener], an [Exception] must be thrown. A null
     * result stops the poller with a failure.
     *
     * @return A instance of the [T].
     */
    protected abstract suspend fun fetchData(): T?

    /**
     * The implementation of [getIntervalDelay] must ensure the returned value is greater than
     * zero, else the poller stops with a failure. If delay is required to be zero and work
     * exited, [canPoll] should return false instead.
     *
     * @return the interval delay in milli seconds which will be used to reschedule the poll task
     * next run.
     */
    protected abstract fun getIntervalDelay(data: T): Long?

    /**
     * The code must be kept the [canPoll] check minimal, but allows the implementation interface
     * to indicate whether it should continue polling or not.
     *
     * NOTE: If user needs to run some checks on the result in place of just this, consider acting
     * with the [data] on the override method.
     *
     * @param data the result of the call from [fetchData].
     * @return true if polling should be continued or false to pass the result to the [Listener]
     * and safely stop the poller.
     */
    protected abstract fun canPoll(data: T): Boolean

    /**
     * Stop is a convenience method to cancel the timer and the runnable running within the timer,
     * which is [PollTask].
     */
    fun stop() {
        val owner = lifecycleOwner
        CoroutineScope(Dispatchers.Main).launch {
            owner?.lifecycle?.removeObserver(activityObserver)
        }
        // Clearing the listener ensures that a poll already in flight cannot deliver a result or
        // failure after stopping.
        lifecycleOwner = null
        listener = null
        timer?.cancel()
        timer = null
        // A cancelled scope starts no new coroutines, so this instance does not poll again after
        // stop().
        if (job.isActive) {
            job.cancel()
        }
    }

    /**
     * Contract for listening the result of the work performed by [fetchData].
     *
     */
    interface Listener<T> {
        /**
         * [onFailure] is called on the main thread, right before the poller is stopped.
         * *DO NOT* perform timer and job relation actions here.
         */
        fun onFailure(error: Exception)

        /**
         * [onResult] is called on the main thread, right before the poller is stopped.
         * *DO NOT* perform timer and job relation actions here.
         *
         * @param result instance of the [T] returned by [fetchData]
         */
        fun onResult(result: T)
    }

    /**
     * A task which runs the [fetchData]. Some internal checks are made of the [LifecycleOwner]
     * lifecycle state and the result returned by [fetchData] via [canPoll] which will indicate
     * if polling should be continued. The network call is run on a [IO], but all other operations
     * occur on a [Main] [Dispatcher].
     */
    open inner class PollTask() : TimerTask() {

        @Suppress("DeferredResultUnused")
        override fun run() {
            // run() is called on the Timer thread. Launching in scope moves fetchData onto IO so
            // that thread is not blocked.
            scope.launch {
                pollOnce()
            }
        }

        private suspend fun pollOnce() {
            try {
                val result = fetchData()
                if (result != null) {
                    withContext(Dispatchers.Main) {
                        if (canPoll(result)) {
                            // A null here means no owner was given, which the check below treats
                            // as allowed, so polling without an owner is never stopped by
                            // lifecycle state.
                            val isStateOkay = lifecycleOwner?.let {
                                it.lifecycle?.currentState
                                    ?.isAtLeast(Lifecycle.State.CREATED) == true
                            }
                            // After ON_DESTROY the state is DESTROYED, below CREATED, so a poll
                            // finishing late stops here instead of rescheduling.
                            if (isStateOkay == null || isStateOkay) {

                                (getIntervalDelay(result) ?: -1L).let {
                                    if (it > ZERO) {
                                        // Polls are spaced at least 300 millis apart.
                                        val delay = max(it, 300L)
                                        // Each run schedules only the next single task, so polls
                                        // never overlap. After stop() the timer is null and this
                                        // does nothing.
                                        timer?.schedule(PollTask(), delay)
                                    } else {
                                        val exception = PollerInternalException.
                                        IntervalDelayInvalidException(it)

                                        stopWithFailure(exception)
                                    }
                                }
                            } else {

                                NetworkConfigHolder.communicator?.onError(
                                    PollerInternalException.
                                    LifecycleCheckFailure(lifecycleOwner?.lifecycle?.currentState))

                                stop()
                            }
                        } else {
                            // The listener is told before stop(), because stop() clears it.
                            listener?.onResult(result)
                            stop()
                        }
                    }
                } else {
                    stopWithFailure(PollerInternalException.NullWorkResult())
                }
            } catch (e: Exception) {
                // This also catches the CancellationException thrown when stop() cancels the job
                // during fetchData.
                stopWithFailure(e)
            }
        }

        private suspend fun stopWithFailure(error: Exception) {
            // Cancellation comes from stop(), so it is not reported as a network error, although
            // onFailure still receives it.
            if (error !is CancellationException) {
                NetworkConfigHolder.communicator?.onError(error)
            }

            withContext(Dispatchers.Main) {
                listener?.onFailure(error)
            }
            stop()
        }
    }

    internal class PollerInternalException {

        class IntervalDelayInvalidException(delay: Long) : Exception("Polling interval " +
            "delay cannot be smaller or equal to zero. Interval provided -> $delay")

        class NullWorkResult : Exception("The result of the polling task cannot be null")

        class LifecycleCheckFailure(state: Lifecycle.State?) : Exception("The lifecycle state " +
            "check must at-least be Lifecycle.State.CREATED. Lifecycle state provided -> $state")
    }

    /**
     * The explicit start of the [LifecycleAwarePoller]. This call will schedule first run of the
     * [PollTask], right away.
     *
     * @param lifecycleOwner this [LifecycleOwner] will define the life time of the poller. Passing
     * a null value will cause the poller to *NOT* monitor the [Lifecycle.Event.ON_DESTROY].
     *
     * @param listener the [Listener] to inform if a exception was thrown or a result ought to be
     * sent.
     */
    fun explicitStart(lifecycleOwner: LifecycleOwner? = null, listener: Listener<T>) {
        this.listener = listener
        this.lifecycleOwner = lifecycleOwner
        runBlocking {
            // Lifecycle observers are added on the main thread, hence the Main dispatcher.
            scope.launch(Dispatchers.Main) {
                this@LifecycleAwarePoller.lifecycleOwner?.lifecycle?.
                addObserver(activityObserver)
            }
        }

        timer = Timer()
        // A zero delay runs the first poll right away on the new Timer thread.
        timer?.schedule(PollTask(), ZERO.toLong())
    }
}
