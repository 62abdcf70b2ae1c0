/*
 * Names a task's states, tells unfinished ones from final ones, and maps strings to states.
 */
package com.galtatec.fantasycam.enum_

enum class TaskStatus(val value: String) {
    INSERT_INTO_DB("INSERT_INTO_DB"),
    PENDING("PENDING"),
    RUNNING("RUNNING"),
    SUSPENDED("SUSPENDED"),
    SUCCEEDED("SUCCEEDED"),
    FAILED("FAILED"),
    UNKNOWN("UNKNOWN");

    fun isUnfinished(): Boolean = when (this) {
        INSERT_INTO_DB,
        PENDING,
        RUNNING,
        SUSPENDED -> true

        SUCCEEDED, FAILED, UNKNOWN -> false
    }

    companion object {
        /**
         * Matches by constant name; null, unmatched or wrong-case input yields UNKNOWN.
         */
        fun valueOfOrUnknown(s: String?): TaskStatus = try {
            TaskStatus.valueOf(s ?: "")
        } catch (e: Exception) {
            UNKNOWN
        }
    }
}
