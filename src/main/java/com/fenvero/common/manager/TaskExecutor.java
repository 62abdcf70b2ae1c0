/*
 * Process-wide thread pool shared by background work such as event reporting. The nested holder
 * class creates the single instance on the first getInstance call, and class initialisation makes
 * that thread-safe.
 */
package com.fenvero.common.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 任务执行器 单例 */
public final class TaskExecutor extends ThreadPoolExecutor {

    //懒汉式单例模式
    private static class SingletonHolder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }


    public static TaskExecutor getInstance() {
        return TaskExecutor.SingletonHolder.INSTANCE;
    }

    private TaskExecutor() {
        // Pool sizes scale with CPU count: 8 cores give 16 core threads and at most 400 threads.
        // Extra threads start only once the 1000-slot queue is full, and after that execute throws
        // RejectedExecutionException.
        super(Runtime.getRuntime().availableProcessors() * 2,//核心线程池数量，
                Runtime.getRuntime().availableProcessors() * 50,//最大线程池数量
                60L,//如果线程池中的线程数量大于corePoolSize时，如果这时没有新的任务提交，核心线程外的线程不会立即销毁，而是会等待，直到等待超过keepAliveTime时销毁
                TimeUnit.SECONDS,//时间单位
                new LinkedBlockingQueue<>(1000),//等待队列存放了等待的Runnable对象。这里是选择的linked list作为等待队列
                //线程拒绝策略处理器的接口 创建的实例在队列没有空闲位置后会抛出一个RejectedExecutionException的异常。
                new AbortPolicy());
    }
}
