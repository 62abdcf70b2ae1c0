/*
 * A shared thread pool, created once when getInstance first loads the holder class, sized from the
 * processor count.
 */
package com.galtatec.fantasycam.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述: 线程池
 */

public final class TaskExecutor extends ThreadPoolExecutor {

  /**
   * 类加载的时候，静态内部类并不会加载，只有主动去调用getInstance方法的时候，才会加载该内部类;
   * 而该内部类加载的时候，INSTANCE实例会被静态初始化。（类加载是在getInstance调用的时候发生的，所以
   * 天然的保证了该INSTANCE静态初始化只会被调用一次，并且JVM保证了线程的安全性。）
   *
   * @return TaskExecutor
   */
  public static TaskExecutor getInstance() {
    return InstanceHolder.INSTANCE;
  }


  /**
   * 持有单例的静态内部类
   */
  private static class InstanceHolder {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
  }


  private TaskExecutor() {
    // With 4 cores this gives 8 core threads and at most 40. Extra threads start only once the
    // 1000-slot queue is full, and a task that finds 40 busy threads and a full queue is refused
    // with RejectedExecutionException. Idle threads above the core count end after 60 seconds.
    super(
            Runtime.getRuntime().availableProcessors() * 2,  // 线程池的基本大小  threads
            Runtime.getRuntime().availableProcessors() * 10, // 线程池最大大小 threads
            60,  // 线程存活时间
            TimeUnit.SECONDS, // 时间单位
            new LinkedBlockingQueue<>(1000),
            // 执行前用于保持任务的队列(缓存队列)
            // 并且这个队列仅保持由execute方法提交的Runnable任务
            new AbortPolicy()
            // 用来拒绝一个任务的执行；  当一个请求线程执行程序承载最大请求数量时候，拒绝新任务
    );
  }

}
