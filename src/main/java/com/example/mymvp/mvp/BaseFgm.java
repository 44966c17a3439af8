package com.example.mymvp.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment with a presenter. Each time its view is created: inflate getContentId(), create the
 * presenter and its module, bind this view, doBeforInit(), then the presenter's three steps.
 */
public abstract class BaseFgm<V extends BaseView, P extends BasePresenter<?, V>> extends Fragment {
    protected View rootView;
    protected P presenter;

    public View getRootView() {
        return rootView;
    }

    public P getPresenter() {
        return presenter;
    }

    protected abstract int getContentId();

    protected abstract void doBeforInit();

    protected abstract P createPresenter();

    protected abstract V bindView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentId(), container, false);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.createModule();
            presenter.bindView(bindView());
        }
        doBeforInit();
        if (presenter != null) {
            presenter.initView();
            presenter.setListener();
            presenter.logicStart();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.detachView();
        super.onDestroyView();
    }
}
