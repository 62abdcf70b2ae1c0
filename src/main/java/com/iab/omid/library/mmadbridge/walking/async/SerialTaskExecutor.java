/*
 * Runs BaseJsonTasks one at a time in the order they were enqueued. enqueue registers itself as
 * the task's finish listener, queues the task and starts it if nothing is running; onTaskFinished
 * clears the current task and polls the next. For example, enqueuing A then B starts A at once,
 * and B starts only after A's onPostExecute reports back.
 */
package com.iab.omid.library.mmadbridge.walking.async;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialTaskExecutor implements BaseJsonTask.TaskCallback {
    private BaseJsonTask current = null;
    private final ArrayDeque<BaseJsonTask> pending = new ArrayDeque<>();
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue();
    /**
     * One core thread and one maximum thread, with one second keep-alive and an unbounded queue.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, this.workQueue);

    private void runNext() {
        this.current = this.pending.poll();
        BaseJsonTask baseJsonTask = this.current;
        if (baseJsonTask != null) {
            baseJsonTask.executeOn(this.executor);
        }
    }

    @Override
    public void onTaskFinished(BaseJsonTask baseJsonTask) {
        this.current = null;
        runNext();
    }

    public void enqueue(BaseJsonTask baseJsonTask) {
        baseJsonTask.setFinishListener(this);
        this.pending.add(baseJsonTask);
        // A non-null current means a task is running and will start this one when it finishes.
        if (this.current == null) {
            runNext();
        }
    }
}
