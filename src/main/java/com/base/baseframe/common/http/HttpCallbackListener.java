package com.base.baseframe.common.http;

/**
 * Result of a request made through {@link RequestUtil}, delivered on the main thread.
 * The type parameter is kept for callers that name it; both callbacks take the raw body.
 */
public interface HttpCallbackListener<T> {
    /** The whole response body (an {errno, msg, data} envelope whose errno is 0) and the request's tag. */
    void onRequestSuccess(String result, Object extra);

    /** The server's msg when errno is not 0, or the failure's message; code is errno or the HTTP status (-1 when unreachable). */
    void onServerError(String msg, int code);
}
