/*
 * Thread factory for the background pools. It names each thread from a prefix and a counter, and
 * resets the daemon flag and priority that a new thread inherits.
 */
package com.zomato.commons.concurrency

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(prefix: String) : ThreadFactory {

    /**
     * Belongs to one factory, so every thread that factory makes shares one numbering sequence.
     */
    private val threadNumber = AtomicInteger(1)
    private val group: ThreadGroup
    private val namePrefix: String

    init {
        val poolNumber = AtomicInteger(1)
        val s = System.getSecurityManager();
        group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
        // poolNumber is created fresh on each construction, so the middle number is always 1; the
        // prefix "logs" gives logs-1-thread-1, logs-1-thread-2 and so on.
        namePrefix = prefix + "-" +
                poolNumber.getAndIncrement() +
                "-thread-";
    }

    override fun newThread(r: Runnable): Thread {
        // A stack size of 0 lets the runtime choose its default.
        val t: Thread = Thread(group, r,
            namePrefix + threadNumber.getAndIncrement(),
            0);
        // A new thread copies its daemon status and priority from the thread that creates it, so
        // both are reset here.
        if (t.isDaemon)
            t.isDaemon = false;
        if (t.priority != Thread.NORM_PRIORITY)
            t.priority = Thread.NORM_PRIORITY;
        return t;
    }
}
