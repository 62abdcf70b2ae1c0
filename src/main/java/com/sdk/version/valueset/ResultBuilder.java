/*
 * Assembles a Result from fields set in any order through chained setters. build() copies the
 * current fields into a new ResultImpl with final fields, so later setter calls do not change
 * results already built. Until set, success is false, code is -1 and message is null.
 */
package com.sdk.version.valueset;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class ResultBuilder {

    private boolean success = false;
    private int code = -1;
    private String message = null;
    private ValueSet values = null;

    private ResultBuilder() {
    }

    public static final ResultBuilder create() {
        return new ResultBuilder();
    }

    public ResultBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ResultBuilder setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public Result build() {
        // With no values set, the set from ValueSetBuilder.create().build() is passed instead of
        // null.
        return new ResultImpl(success, code, message, values == null ?
                ValueSetBuilder.create().build() : values);
    }

    public ResultBuilder setValues(ValueSet values) {
        this.values = values;
        return this;
    }

    public ResultBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    private static final class ResultImpl implements Result {

        /**
         * Assigned once in the constructor; values() returns the reference given to the builder,
         * not a copy.
         */
        private final boolean success;
        private final int code;
        private final String message;
        private final ValueSet values;

        @Override
        public int code() {
            return code;
        }

        @Override
        public boolean isSuccess() {
            return success;
        }

        @Override
        public String message() {
            return message;
        }

        @Override
        public ValueSet values() {
            return values;
        }

        private ResultImpl(boolean success, int code, String message, ValueSet values) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.values = values;
        }
    }
}
