/*
 * Wraps an RxJava Observable in a fluent builder. Static factories wrap a source. The scheduler
 * and operator methods replace the held observable with the decorated one and return the same
 * helper. subscribe starts the chain and keeps the resulting Disposable. Call order therefore
 * matters: an observeOn affects only operators added after it, with several subscribeOn calls the
 * first one applied wins, and operators added after subscribe do not reach the running
 * subscription. map and flatMap instead return a new helper, because the element type changes.
 */
package com.norrovel.smarthome.rxbus;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxJavaHelper<T> {
    /**
     * This field is null until subscribe runs. Each subscribe overwrites it, so only the latest
     * subscription can be disposed through getDisposable.
     */
    private Disposable mDisposable;

    private Observable<T> mObservable;
    private Consumer<? super Throwable> mDefError;

    /**
     * Items from both sources are interleaved in arrival order and typed as Object because the two
     * element types differ. This uses each helper's observable as it is now, so operators added to
     * ob1 or ob2 later are not included.
     */
    public static <D, R> RxJavaHelper<Object> merge(RxJavaHelper<D> ob1, RxJavaHelper<R> ob2) {
        return RxJavaHelper.<Object>with(Observable.merge(ob1.getObserver(), ob2.getObserver()));
    }

    /**
     * The n-th item of each source is paired through zipper. The result completes once either
     * source completes and its pending items are used up.
     */
    public static <D, R, B> RxJavaHelper<B> zip(Observable<D> obD, Observable<R> obR, BiFunction<? super D, ? super R, ? extends B> zipper) {
        return RxJavaHelper.with(Observable.zip(obD, obR, zipper));
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    public Observable<T> getObserver() {
        return mObservable;
    }

    public void setObserver(Observable<T> observable) {
        mObservable = observable;
    }

    public RxJavaHelper(Observable<T> observable) {
        mObservable = observable;
    }

    public static <T> RxJavaHelper<T> with(Observable<T> observable) {
        return new RxJavaHelper<>(observable);
    }

    public static <T> RxJavaHelper<T> create(ObservableOnSubscribe<T> source) {
        return RxJavaHelper.with(Observable.create(source));
    }

    /**
     * This emits the single value and then completes. RxJava 2's just rejects a null value with a
     * NullPointerException.
     */
    public static <T> RxJavaHelper<T> with(T data) {
        return RxJavaHelper.with(Observable.just(data));
    }

    /**
     * This subscribes to the chain as built so far. Passing an error consumer means errors reach
     * it instead of going to RxJava's global handler.
     */
    public RxJavaHelper<T> subscribe(Consumer<? super T> consumer, Consumer<? super Throwable> consumerThrowable) {
        mDisposable = mObservable.subscribe(consumer, consumerThrowable);
        return this;
    }

    /**
     * The action runs once, when the source completes normally, and not after an error.
     */
    public RxJavaHelper<T> subscribe(Consumer<? super T> consumer, Consumer<? super Throwable> consumerThrowable, Action action) {
        mDisposable = mObservable.subscribe(consumer, consumerThrowable, action);
        return this;
    }

    public RxJavaHelper<T> fromIo() {
        mObservable = mObservable.subscribeOn(Schedulers.io());
        return this;
    }

    public RxJavaHelper<T> fromNewThread() {
        mObservable = mObservable.subscribeOn(Schedulers.newThread());
        return this;
    }

    public RxJavaHelper<T> fromMain() {
        mObservable = mObservable.subscribeOn(AndroidSchedulers.mainThread());
        return this;
    }

    public RxJavaHelper<T> fromLooper(Looper looper) {
        mObservable = mObservable.subscribeOn(AndroidSchedulers.from(looper));
        return this;
    }

    /**
     * Only operators and consumers added after this call run on the io scheduler. Upstream work
     * keeps its own thread.
     */
    public RxJavaHelper<T> toIo() {
        mObservable = mObservable.observeOn(Schedulers.io());
        return this;
    }

    public RxJavaHelper<T> toMain() {
        mObservable = mObservable.observeOn(AndroidSchedulers.mainThread());
        return this;
    }

    public RxJavaHelper<T> toLooper(Looper looper) {
        mObservable = mObservable.observeOn(AndroidSchedulers.from(looper));
        return this;
    }

    /**
     * This returns a new helper around the mapped observable. The current helper keeps its own
     * observable and Disposable.
     */
    public <R> RxJavaHelper<R> map(Function<? super T, ? extends R> function) {
        return new RxJavaHelper<>(mObservable.map(function));
    }

    public <R> RxJavaHelper<R> flatMap(Function<? super T, ObservableSource<? extends R>> function) {
        return new RxJavaHelper<>(mObservable.flatMap(function));
    }

    public RxJavaHelper<T> doFinally(Action action) {
        mObservable = mObservable.doFinally(action);
        return this;
    }

    public RxJavaHelper<T> doOnNext(Consumer<T> consumer) {
        mObservable = mObservable.doOnNext(consumer);
        return this;
    }

    /**
     * On error, the function's source replaces the failed stream, so downstream sees that source's
     * items instead of the error.
     */
    public RxJavaHelper<T> onErrorResumeNext(Function<Throwable, ObservableSource<T>> function) {
        mObservable = mObservable.onErrorResumeNext(function);
        return this;
    }


    /**
     * This does the same as with(Observable) and wraps the observable without changing it.
     */
    public static <T> RxJavaHelper<T> just(Observable<T> observable) {
        return new RxJavaHelper<>(observable);
    }


}
