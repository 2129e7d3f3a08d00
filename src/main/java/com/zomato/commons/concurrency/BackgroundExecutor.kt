/*
 * Three thread pools for background work, each with its own bounded queue and named threads.
 */
package com.zomato.commons.concurrency

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object BackgroundExecutor {

    /**
     * Threads beyond the first start only once 100 tasks are queued; when the queue is full and
     * three threads are busy, new tasks are silently dropped.
     */
    val logsExecutor = ThreadPoolExecutor(
        1, 3, 10L,
        TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(100), NamedThreadFactory("logs"),
        ThreadPoolExecutor.DiscardPolicy()
    )

    /**
     * Keeps no idle core thread; with the default policy, a full queue and two busy threads make
     * submit throw.
     */
    val initExecutor = ThreadPoolExecutor(
        0, 2, 10L,
        TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(50), NamedThreadFactory("init-bg")
    )

    val trackingExecutor = ThreadPoolExecutor(
        1, 2, 10L,
        TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(100), NamedThreadFactory("tracking")
    )
}
