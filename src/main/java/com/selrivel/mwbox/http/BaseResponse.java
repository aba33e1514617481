package com.selrivel.mwbox.http;

/**
 * The app server's answer envelope: {"code":200,"msg":"...","data":...}. Any other code is an error that
 * {@link HttpSubscriber} hands to {@code _onError(msg, code)} (100: login expired, 888: reload the URL config).
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public static <T> BaseResponse<T> success(T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.code = SUCCESS;
        response.data = data;
        return response;
    }
}
