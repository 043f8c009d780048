package com.norvador.pos.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter that holds its view and collects RxJava subscriptions in one CompositeDisposable.
 * Both unsubscribeTasks and clear dispose every added subscription and leave the container usable
 * for later addSubscription calls.
 */
public class BasePresenter<V extends BaseUiInterface> {
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private V mUiInterface;

    protected BasePresenter(V mUiInterface) {
        this.mUiInterface = mUiInterface;
    }

    public void unsubscribeTasks(){
        mCompositeDisposable.clear();
    }
    public void clear(){
        mCompositeDisposable.clear();
    }

    protected void addSubscription(Disposable disposable){
        mCompositeDisposable.add(disposable);
    }
    protected V getUiInterface(){
        // The constructor accepts null, so a missing view only shows up here, as
        // IllegalStateException on first use.
        if (mUiInterface == null)
            throw new IllegalStateException("UiInterface is not initialized correctly.");
        else return mUiInterface;
    }
}
