/*
 * Lazily creates one shared executor whose constructor takes the work, IO and scheduled pools from
 * ExecutorProvider, and hands submitted tasks to the work pool. The pool references are filled
 * only when getInstance builds the single instance, so submit relies on that call coming first.
 */
package com.bytedance.taskpool.priority;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {
    private static volatile TaskExecutor instance;

    private static volatile ThreadPoolExecutor workPool;

    private static volatile ThreadPoolExecutor ioPool;

    private static volatile ScheduledExecutorService scheduledExecutor;

    private static final ConcurrentHashMap<String, Task> tasksByTag = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Task> tasksById = new ConcurrentHashMap<>();

    private TaskExecutor() {
        workPool= ExecutorProvider.getWorkPool();
        ioPool=ExecutorProvider.getIoPool();
        scheduledExecutor = ExecutorProvider.getScheduledExecutor();
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            // The lock and the second null check mean only one thread constructs the instance, and
            // the volatile field publishes it to the others.
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }


    /**
     * 提交一个任务
     *
     * @param task 任务
     */
    public void submit(Task task) {
        if (task == null) {
            throw new IllegalArgumentException("param is not be null");
        }
        // If the provider gave no work pool, the task is not run and no error is raised.
        if (workPool != null) {
            workPool.execute(task);
        }

    }

}
