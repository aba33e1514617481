package mvp;

import com.selrivel.mwbox.http.BaseResponse;
import com.selrivel.mwbox.http.HttpSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the server calls in flight; {@link #onDestroy()} cancels them.
 */
public class BasePresenter<V> {
    public V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    /** Runs a call to the app server off the main thread and answers on it. */
    public <T> void addSubscribe(Observable<BaseResponse<T>> observable, HttpSubscriber<T> subscriber) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }

    /** WeChat's own API answers without the app server's envelope. */
    public <T> void addWxSubscribe(Observable<T> observable, HttpSubscriber<T> subscriber) {
        addSubscribe(observable.map(BaseResponse::success), subscriber);
    }

    public void onDestroy() {
        disposables.clear();
    }
}
