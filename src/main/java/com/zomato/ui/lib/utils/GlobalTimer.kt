package com.zomato.ui.lib.utils

import android.os.CountDownTimer
import com.zomato.ui.lib.data.TimerData

/**
 * A countdown shared by every snippet that shows the same timer (one per id). It counts down from
 * the timer's startTime (or lastCurrentTime, in ms) to its endTime, both in seconds, telling its
 * listeners the time left on every tick and when it ends; lastCurrentTime keeps the time left so
 * that a snippet bound again picks it up.
 */
class GlobalTimer(val initModel: InitModel) {

    interface TimerListener {
        fun onTick(millis: Long, timerData: TimerData)
        fun onFinish(timerData: TimerData)
    }

    /**
     * The timer to run, the tick interval in ms and the id it is shared under.
     */
    data class InitModel(val timerData: TimerData, val interval: Long, val id: String)

    private val listeners = LinkedHashSet<TimerListener>()
    private var countDown: CountDownTimer? = null

    fun addListener(listener: TimerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TimerListener) {
        listeners.remove(listener)
    }

    fun registerListener(listener: TimerListener) = addListener(listener)
    fun unregisterListener(listener: TimerListener) = removeListener(listener)

    fun start() {
        val data = initModel.timerData
        val endMillis = (data.endTime ?: 0L) * 1000
        val startMillis = data.lastCurrentTime ?: ((data.startTime ?: 0L) * 1000)
        countDown?.cancel()
        countDown = object : CountDownTimer((startMillis - endMillis).coerceAtLeast(0L), initModel.interval) {
            override fun onTick(millisUntilFinished: Long) {
                val current = endMillis + millisUntilFinished
                data.lastCurrentTime = current
                listeners.toList().forEach { it.onTick(current, data) }
            }

            override fun onFinish() {
                data.lastCurrentTime = endMillis
                timers.remove(initModel.id)
                listeners.toList().forEach { it.onFinish(data) }
            }
        }.start()
    }

    fun cancel() {
        countDown?.cancel()
        timers.remove(initModel.id)
    }

    /**
     * The running timers by id.
     */
    object TimerRegistry {
        /**
         * The timer running under initModel's id, started first if there is none; null when the
         * timer has no start time.
         */
        fun getTimer(initModel: InitModel): GlobalTimer? {
            if (initModel.timerData.startTime == null && initModel.timerData.lastCurrentTime == null) return null
            return timers[initModel.id] ?: GlobalTimer(initModel).also {
                timers[initModel.id] = it
                it.start()
            }
        }
    }

    companion object {
        const val defaultDuration: Long = 1000L
        const val referenceTime: Long = 1000L
        val timers: MutableMap<String, GlobalTimer> = LinkedHashMap()
        val timerMap: MutableMap<String, GlobalTimer> get() = timers
        val activeTimers: MutableMap<String, GlobalTimer> get() = timers

        @JvmStatic
        fun getTimer(initModel: InitModel): GlobalTimer? = TimerRegistry.getTimer(initModel)
    }
}
