package com.belmenix.http.rsp;

/**
 * The envelope of every HTTP answer: code 0 is success, msg the server's text, data the payload.
 */
public class CommonRsp<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
