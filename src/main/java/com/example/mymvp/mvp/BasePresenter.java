package com.example.mymvp.mvp;

/**
 * Joins a module (data) to a view (screen). Screens create it, call createModule() and
 * bindView(view); the view is null again once the screen is gone.
 */
public abstract class BasePresenter<M extends BaseModule, V extends BaseView> {
    protected M module;
    protected V view;

    public M getModule() {
        return module;
    }

    public void setModule(M module) {
        this.module = module;
    }

    public V getView() {
        return view;
    }

    public abstract void createModule();

    public void bindView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void initView() {
        if (view != null) view.initView();
    }

    public void setListener() {
        if (view != null) view.setListener();
    }

    public void logicStart() {
        if (view != null) view.logicStart();
    }
}
