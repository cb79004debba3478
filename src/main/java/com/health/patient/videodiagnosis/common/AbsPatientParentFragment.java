/*
 * Runs a fragment's setup in a fixed order. onCreateView inflates the subclass layout and binds
 * its views. onActivityCreated runs initView, initData and then syncData(true). onDestroyView
 * detaches presenters, dismisses loading and unbinds. The order matters because initView reads
 * bound views and syncData may call back into them.
 */
package com.health.patient.videodiagnosis.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment skeleton of the MVP screens: inflates and binds the layout, then (once it is in the
 * host's hierarchy) runs initView, initData and syncData; detaches the presenters when the view
 * goes away.
 */
public abstract class AbsPatientParentFragment extends BaseFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager; attaching here as well would add the
        // view to the container twice.
        View root = inflater.inflate(getMainLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        syncData(true);
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached before unbinding, so a response arriving later finds no view
        // instead of cleared fields.
        detachViewFromPresenter();
        dismissLoadingView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getMainLayoutResId();

    protected abstract View getContentView();

    protected void initView() {
    }

    protected void initData() {
    }

    protected abstract void syncData(boolean showProgress);

    public abstract void detachViewFromPresenter();

    public void showProgress() {
        showLoadingView(getView());
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(getContext()).makeText(error);
    }
}
