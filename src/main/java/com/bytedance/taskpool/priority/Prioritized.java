/*
 * Defines the three priority levels a prioritized object can have, each carrying an integer where
 * larger means higher.
 */
package com.bytedance.taskpool.priority;

public interface Prioritized {
    /**
     * LOW   HIGHT 数值越大
     **/
    enum Priority {
        LOW(0x001),
        NORMAL(0x002),
        HIGHT(3);
        final int level;

        Priority(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }
}
