/*
 * Wraps one asynchronous request in a loading cycle. sendRequest shows the View's loading state,
 * then passes the request to the DataSource together with a Callback. That Callback hides loading
 * before it forwards either the typed result or the error text to the View. The Presenter holds no
 * state beyond the two collaborators given at construction.
 */
package com.health.patient.helper;

/**
 * 通用的请求-结果Presenter：请求交给DataSource处理，结果以类型T交回View
 */
public class Presenter<T> {

    public interface View<T> {
        void showLoading();

        void hideLoading();

        void onSuccess(T responder);

        void onFailure(String error);
    }

    public interface Callback<T> {
        void onSuccess(T responder);

        void onFailure(String error);
    }

    public interface DataSource<T> {
        void request(Object request, Callback<T> callback);
    }

    private final View<T> view;
    private final DataSource<T> dataSource;

    public Presenter(View<T> view, DataSource<T> dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    public void sendRequest(Object request) {
        view.showLoading();
        dataSource.request(request, new Callback<T>() {
            @Override
            public void onSuccess(T responder) {
                view.hideLoading();
                view.onSuccess(responder);
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                view.onFailure(error);
            }
        });
    }
}
