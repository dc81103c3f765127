/*
 * Shows the signed-in user's profile on the Mine tab and opens the related screens. initView finds
 * the views, routes eight entries to onClick and builds a UserPresenterImpl, passing this fragment
 * as both screen and receiver. initData first shows the kept name and phone, then requests fresh
 * info, which updateUi applies when its tag matches. The request repeats whenever the tab becomes
 * visible again while signed in.
 */
package com.lorleren.earnmi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.activity.CollectActivity;
import com.lorleren.earnmi.activity.ContactUsActivity;
import com.lorleren.earnmi.activity.MyEnrollActivity;
import com.lorleren.earnmi.activity.ResumeActivity;
import com.lorleren.earnmi.activity.SettingActivity;
import com.lorleren.earnmi.base.BaseFragment;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.bean.UserInfoBean;
import com.lorleren.earnmi.http.presenterimpl.UserPresenterImpl;
import com.lorleren.earnmi.utils.ImageViewUtils;
import com.lorleren.earnmi.utils.UserUtil;

/**
 * Mine tab: the signed-in user's name, phone and picture, and the entries to the resume, the
 * sign-ups (one entry per status tab), favourites, settings and contact screens.
 */
public class MineFragment extends BaseFragment implements BasePresenter, View.OnClickListener {

    private ImageView mineAvatar;
    private TextView mineName, minePhone;
    private UserPresenterImpl userPresenter;

    @Override
    protected int setContentViewLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mineAvatar = view.findViewById(R.id.mine_avatar);
        mineName = view.findViewById(R.id.mine_name);
        minePhone = view.findViewById(R.id.mine_phone);
        // Each id must exist in fragment_mine, or findViewById returns null and setOnClickListener
        // throws. A new entry needs both an id here and a case in onClick.
        int[] ids = {R.id.mine_resume, R.id.mine_enroll_all, R.id.mine_enroll_signed, R.id.mine_enroll_admitted,
                R.id.mine_enroll_ended, R.id.mine_collect, R.id.mine_setting, R.id.mine_contact};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Built in initView because initData, which runs right after, already calls getUserInfo.
        // mActivity is set by then, and BasePresenterImpl copies it from the fragment.
        userPresenter = new UserPresenterImpl(this, this);
    }

    @Override
    protected void initData() {
        // The kept values show until the server's answer arrives.
        mineName.setText(UserUtil.getUserName());
        minePhone.setText(UserUtil.getUserPhone());
        userPresenter.getUserInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab is hidden, not destroyed, so coming back to it (perhaps as another user) reloads.
        if (!hidden && UserUtil.isLogined()) {
            userPresenter.getUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_resume:
                startActivity(new Intent(mActivity, ResumeActivity.class));
                break;
            // The extra is MyEnrollActivity's starting tab: 0 all, 1 signed up, 2 admitted, 3 ended.
            case R.id.mine_enroll_all:
                openEnroll(0);
                break;
            case R.id.mine_enroll_signed:
                openEnroll(1);
                break;
            case R.id.mine_enroll_admitted:
                openEnroll(2);
                break;
            case R.id.mine_enroll_ended:
                openEnroll(3);
                break;
            case R.id.mine_collect:
                startActivity(new Intent(mActivity, CollectActivity.class));
                break;
            case R.id.mine_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.mine_contact:
                startActivity(new Intent(mActivity, ContactUsActivity.class));
                break;
        }
    }

    private void openEnroll(int status) {
        // The key is the literal "intent_int", not one of the keys in Constants, so the reading
        // side has to use the same string.
        startActivity(new Intent(mActivity, MyEnrollActivity.class).putExtra("intent_int", status));
    }

    /**
     * id is the request tag that comes back through BasePresenter.updateUi. Every other tag is
     * ignored here.
     */
    @Override
    public void updateUi(Object object, int id) {
        // 300003 is the user-info answer.
        if (300003 == id) {
            // The cast assumes the answer tagged 300003 is a UserInfoBean; anything else throws
            // ClassCastException.
            UserInfoBean bean = (UserInfoBean) object;
            mineName.setText(bean.getNickname());
            minePhone.setText(bean.getPhone());
            // A null or empty picture skips loading, and the avatar keeps whatever image it
            // already shows.
            if (!TextUtils.isEmpty(bean.getPicture())) {
                ImageViewUtils.displayImage(mActivity, bean.getPicture(), mineAvatar, R.drawable.mine_avatar_placeholder);
            }
        }
    }
}
