package com.lorleren.earnmi.base;

/**
 * Base of the request presenters: the screen that submits the requests and receives the answers.
 */
public class BasePresenterImpl {
    protected BaseActivity mActivity;
    protected BaseFragment mFragment;
    protected BasePresenter mPresenter;

    /**
     * mFragment stays null for an activity's presenter.
     */
    public BasePresenterImpl(BaseActivity activity, BasePresenter presenter) {
        mActivity = activity;
        mPresenter = presenter;
    }

    /**
     * Build this after the fragment's onCreateView has set mActivity, for example in initView;
     * earlier, the copied mActivity would be null.
     */
    public BasePresenterImpl(BaseFragment fragment, BasePresenter presenter) {
        mFragment = fragment;
        // Most requests are submitted against mActivity, so a fragment's presenter gets its
        // activity too.
        mActivity = fragment.mActivity;
        mPresenter = presenter;
    }
}
