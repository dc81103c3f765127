/*
 * Builds each fragment's view in a fixed order: the subclass's layout id is inflated, ButterKnife
 * binds fields and clicks, the host activity is cached, and then the three hooks run. Every hook
 * can therefore use bound views and mActivity.
 */
package com.lorleren.earnmi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the tab and page fragments: inflates setContentViewLayout(), binds the views, then runs
 * initView, initData and initListener in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentViewLayout(), container, false);
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException if the host is not a BaseActivity. It has to come
        // before the hooks, because a presenter built in initView copies fragment.mActivity.
        mActivity = (BaseActivity) getActivity();
        initView(view, savedInstanceState);
        initData();
        initListener();
        return view;
    }

    protected abstract int setContentViewLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();
}
