/*
 * One shared pool of background threads for short device jobs, such as sending a price label or
 * opening the label printer's port. addTask queues a Runnable and returns at once; the tasks run in
 * the order they were queued on a small fixed pool.
 */
package com.norvador.pos.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static ThreadPoolManager threadPoolManager;

    /**
     * A single thread, so tasks run in queue order; when idle it ends after a minute, so the pool
     * costs nothing while no label is printed.
     */
    private final ExecutorService executorService;

    public static ThreadPoolManager getInstance() {
        if (threadPoolManager == null) {
            synchronized (ThreadPoolManager.class) {
                if (threadPoolManager == null) {
                    threadPoolManager = new ThreadPoolManager();
                }
            }
        }
        return threadPoolManager;
    }

    private ThreadPoolManager() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        executorService = executor;
    }

    /**
     * 添加任务
     */
    public void addTask(Runnable runnable) {
        if (runnable != null) {
            executorService.execute(runnable);
        }
    }
}
