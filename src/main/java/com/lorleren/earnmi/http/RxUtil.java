package com.lorleren.earnmi.http;

import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result on the main thread. The screen may be
 * null; isDialog shows nothing.
 */
public class RxUtil {

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseActivity activity, boolean isDialog) {
        return schedulers();
    }

    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(BaseFragment fragment, boolean isDialog) {
        return schedulers();
    }

    /**
     * Returns a new transformer on each call; T is fixed by the chain that composes it.
     */
    private static <T> ObservableTransformer<T, T> schedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn puts the request on the io scheduler. observeOn delivers the results
                // on the main thread, so subscribers may touch views.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
