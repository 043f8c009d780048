/*
 * Runs submitted tasks on one shared executor with exactly five worker threads, backed by an
 * unbounded linked deque. Tasks beyond the five running ones wait in submission order instead of
 * being refused.
 */
package com.alipay.iot.deepeye.client.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @api {class} ThreadPool 线程池任务
 * @apiGroup apdk_client
 * @apiName ThreadPool
 * @apiDescription 线程池任务： 执行任务线程
 */
public class ThreadPool {
    /**
     * api {Property} sWorkQueue 阻塞队列，阻塞的功能会很好的抽象所有的同步，加锁操作
     **/
    private static BlockingQueue sWorkQueue = new LinkedBlockingDeque();
    /**
     * api {Property} sService 线程池，最大5个线程同事并发执行
     **/
    private static ExecutorService sService = new ThreadPoolExecutor(5, 5, 60L, TimeUnit.MINUTES, sWorkQueue);

    /**
     * api {Method} execute 线程池执行具体任务
     *
     * @apiGroup apdk_client
     * @apiName execute
     * @apiParam {@Runnable} runnable 执行的任务
     * @apiSuccess {void} void 无
     * @apiError {exception} exception 添加任务时候，若出现异常相关信息
     */
    public static void execute(Runnable runnable) {
        // Core and maximum sizes are both 5 and the queue has no bound, so a sixth concurrent task
        // is queued rather than given a new thread. The 60-minute keep-alive therefore never
        // applies, because core threads do not time out by default.
        sService.execute(runnable);
    }

}
