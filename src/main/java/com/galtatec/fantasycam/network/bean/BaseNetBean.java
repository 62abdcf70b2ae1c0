package com.galtatec.fantasycam.network.bean;

/**
 * Response envelope of the newer server commands: {"code":0,"msg":"...","data":...}. A code of 0
 * means success; data holds the command's payload.
 */
public class BaseNetBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Same text as getMsg; some callers read it under this name.
     */
    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
