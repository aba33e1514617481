package mvp;

import com.selrivel.mwbox.http.BaseResponse;
import com.selrivel.mwbox.http.HttpSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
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

    /**
     * One call whose answer goes to answer (a null answer is dropped); a call the user made (shown) shows
     * loading and its failure on the view, a {@link BaseView}.
     */
    protected <T> void call(Observable<BaseResponse<T>> observable, boolean shown, Consumer<T> answer) {
        addSubscribe(observable, new HttpSubscriber<T>() {
            @Override
            public void _onStart() {
                if (shown) ((BaseView) view).showLoading();
            }

            @Override
            public void _onError(String message, int code) {
                if (shown) {
                    ((BaseView) view).hideLoading();
                    ((BaseView) view).showMessage(message);
                }
            }

            @Override
            public void _onNext(T data) {
                if (shown) ((BaseView) view).hideLoading();
                try {
                    if (data != null) answer.accept(data);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /** WeChat's own API answers without the app server's envelope. */
    public <T> void addWxSubscribe(Observable<T> observable, HttpSubscriber<T> subscriber) {
        addSubscribe(observable.map(BaseResponse::success), subscriber);
    }

    public void onDestroy() {
        disposables.clear();
    }
}
