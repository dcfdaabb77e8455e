/*
 * Wraps one fixed thread pool; tasks beyond poolSize wait in its unbounded queue instead of being
 * rejected.
 */
package com.mg175.mg.mogu.proxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A fixed-size thread pool that runs background tasks.
 */
public class ThreadPoolProxy {
    private final ExecutorService mExecutor;

    public ThreadPoolProxy(int poolSize) {
        mExecutor = Executors.newFixedThreadPool(poolSize);
    }

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }

    /**
     * Unlike execute, an exception thrown by the task is kept in the returned Future instead of
     * reaching the worker thread.
     */
    public Future<?> submit(Runnable task) {
        return mExecutor.submit(task);
    }
}
