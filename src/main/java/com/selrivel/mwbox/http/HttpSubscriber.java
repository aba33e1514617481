package com.selrivel.mwbox.http;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives one server call: {@link #_onStart()} before it goes out, then {@link #_onNext(Object)} with the
 * envelope's data, or {@link #_onError(String, int)} with the server's message and code (-1 when the call
 * itself failed).
 */
public abstract class HttpSubscriber<T> extends DisposableObserver<BaseResponse<T>> {
    public static final int NETWORK_ERROR = -1;

    @Override
    protected void onStart() {
        _onStart();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.code == BaseResponse.SUCCESS) {
            _onNext(response.data);
        } else {
            _onError(response.msg, response.code);
        }
    }

    @Override
    public void onError(Throwable e) {
        _onError(e.getMessage() == null ? e.toString() : e.getMessage(), NETWORK_ERROR);
    }

    @Override
    public void onComplete() {
    }

    public void _onStart() {
    }

    public void _onNext(T data) {
    }

    public void _onError(String message, int code) {
    }
}
