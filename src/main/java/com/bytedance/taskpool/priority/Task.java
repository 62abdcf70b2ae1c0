/*
 * Base for runnable tasks that carry a priority, which defaults to NORMAL, and that order
 * themselves so higher priority sorts first.
 */
package com.bytedance.taskpool.priority;

import java.util.UUID;

/**
 * 提供优先级控制
 */
public abstract class Task implements Prioritized, Comparable, Runnable {

    //默认为Normal
    private Priority priority = Priority.NORMAL;
    private String taskId = UUID.randomUUID().toString()+"-" + System.nanoTime();

    /**
     * 优先级比较器
     *
     * @param task 要比较的任务
     * @return 1、本任务优先级较低，-1、较高，0、相同
     */
    public int comparePriority(Task task) {
        int anInt;
        // The comparison is inverted: HIGHT (3) against NORMAL (2) returns -1, so an ascending
        // sort puts the higher level first.
        if (this.getPriority().getLevel() < task.getPriority().getLevel()) {
            anInt = 1;
        } else if (this.getPriority().getLevel() > task.getPriority().getLevel()) {
            anInt = -1;
        } else {
            anInt = 0;
        }
        return anInt;
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a Task throws ClassCastException.
        return comparePriority((Task) o);
    }

    public Priority getPriority() {
        return priority;
    }
}
