package com.example.mymvp.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * An activity with a presenter: onCreate creates it, its module, and binds this screen's view.
 * The subclass sets its content and runs the presenter's steps. Requests collected by addDisable
 * are disposed of with the screen.
 */
public abstract class BaseMvpAty<V extends BaseView, P extends BasePresenter<?, V>> extends AppCompatActivity {
    protected P presenter;
    private CompositeDisposable disposables;

    public P getPresenter() {
        return presenter;
    }

    protected abstract P createPresenter();

    protected abstract V bindView();

    public void addDisable(Disposable disposable) {
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.createModule();
            presenter.bindView(bindView());
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.detachView();
        if (disposables != null) disposables.dispose();
        super.onDestroy();
    }
}
