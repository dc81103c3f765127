/*
 * Turns an RxJava Observer into per-request callbacks: an emitted value goes to onSuccess together
 * with the tag given at construction, and an error is sorted by exception type into an
 * ExceptionReason for onException. onFinish runs after either path, not from onComplete, so
 * subclasses can put their end-of-request work there.
 */
package com.lorleren.earnmi.http;

import com.google.gson.JsonParseException;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.utils.LogUtils;
import com.lorleren.earnmi.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ResponseObserver<T> implements Observer<T> {
    /**
     * Passed unchanged to every onSuccess call, so one subclass can tell which request replied.
     */
    private int tag;

    /**
     * @param tag 不同的请求回调标志
     */
    public ResponseObserver(int tag) {
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 请求成功
     */
    @Override
    public void onNext(T t) {
        onSuccess(t, tag);
        onFinish();
    }

    /**
     * 请求失败 返回
     */
    @Override
    public void onError(Throwable e) {
        LogUtils.e("Retrofit", e.getMessage());
        // HttpException means a non-2xx HTTP status, and InterruptedIOException covers socket
        // timeouts. Any other type, such as a NullPointerException, reaches no onException call,
        // and UNKNOWN_ERROR is never chosen here. onGetError and onFinish run in every case.
        if (e instanceof HttpException) {
            //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        }
        onGetError();
        onFinish();
    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求成功后的回调
     *
     * @param t 对应的Bean
     */
    public abstract void onSuccess(T t, int tag);

    public void onFail(String error) {
        ToastUtil.show(error);
    }

    /**
     * 异常回调
     *
     * @param reason 异常类型
     */
    public void onException(ExceptionReason reason) {
        // CONNECT_ERROR toasts in every build. The other reasons toast only when
        // Constants.APP_BUILD_MODE_DEBUG is true, and PARSE_ERROR and UNKNOWN_ERROR are also
        // logged.
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtil.show("连接错误,请重试");
                break;
            case CONNECT_TIMEOUT:
                if (Constants.APP_BUILD_MODE_DEBUG) {
                    ToastUtil.show("请求超时,请重试");
                }
                break;
            case BAD_NETWORK:
                if (Constants.APP_BUILD_MODE_DEBUG) {
                    ToastUtil.show("当前网络不佳，请稍后重试");
                }
                break;
            case PARSE_ERROR:
                if (Constants.APP_BUILD_MODE_DEBUG) {
                    ToastUtil.show("解析错误");
                }
                LogUtils.e("解析错误:\n" + reason.toString());
                break;
            case UNKNOWN_ERROR:
                if (Constants.APP_BUILD_MODE_DEBUG) {
                    ToastUtil.show("其他错误");
                }
                LogUtils.e("其他错误:\n" + reason.toString());
                break;

            default:
                break;
        }
    }

    public void onGetError() {

    }

    public void onFinish() {

    }

    /**
     * 异常类型
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }
}
