/*
 * Converts any Throwable from a request into an ApiException carrying a local error code and a
 * fixed message, so callers deal with one exception type. handleException tests the type in a
 * fixed order: HttpException, ServerException, parse failures, connection failures, SSL handshake
 * failures, and finally anything else as UNKNOWN. Only ServerException passes its own code and
 * message through; every other branch substitutes a constant from Error and a fixed text.
 */
package com.ralrevel.aabus.api.util;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 描述: 解析服务器响应的异常,转成本地异常
 */
public class ExceptionHandle {

    public static ApiException handleException(Throwable e) {
        ApiException ex = null;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpExc = (HttpException) e;
            ex = new ApiException(e, Error.HTTP_ERROR);
            // Every listed status and the default share one branch, so any HTTP status yields the
            // same message, and the status itself is not kept, since the code stays HTTP_ERROR.
            switch (httpExc.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    ex.message = "网络错误";  //均视为网络错误
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            ServerException resultExc = (ServerException) e;
            // The code and message pass through unchanged, so the resulting code can be any int,
            // not only one of the Error constants.
            ex = new ApiException(resultExc, resultExc.code);
            ex.message = resultExc.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, Error.PARSE_ERROR);
            ex.message = "解析错误";            //均视为解析错误
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, Error.NETWORD_ERROR);
            ex.message = "连接失败";  //均视为网络错误
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, Error.SSL_ERROR);
            ex.message = "证书验证失败";  //均视为ssl错误
            return ex;
        } else {
            ex = new ApiException(e, Error.UNKNOWN);
            ex.message = "请求错误,请检查网络是否异常";          //未知错误
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public class Error {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        static final int SSL_ERROR = 1005;
    }

    /**
     * 自定义异常
     */
    public static class ApiException extends Exception {
        /**
         * Separate from Throwable's own message: super(cause) makes getMessage() return the
         * cause's text, so callers must read this field for the fixed message.
         */
        public String message;
        int code;

        public ApiException(Throwable cause, int code) {
            super(cause);
            this.code = code;
        }
    }

    /**
     * 服务器返回的错误异常
     */
    public static class ServerException extends RuntimeException {
        int code;
        /**
         * Also separate from getMessage(), which returns null because the superclass constructor
         * gets no message; being unchecked, this exception can be thrown from stream operators
         * without a throws clause.
         */
        String message;

        public ServerException(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
}
