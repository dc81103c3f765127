/*
 * Hosts three tabs (list, message, mine) inside a container, switching between them through
 * MainFragmentFactory and gating each switch on first-run consent, app login and IM login. On
 * first run a consent dialog appears instead of a tab. Agreeing saves flags, initialises UM and
 * opens tab 0, while refusing ends all activities and kills the process. loginIM fetches a
 * signature from the server, logs into TUI as "user" plus the id, and then writes the locally
 * stored avatar and nickname into the IM profile. isLoginImed lets initData skip loginIM when
 * initView has already started it.
 */
package com.lorleren.earnmi.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorleren.earnmi.EarnApplication;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.factory.MainFragmentFactory;
import com.lorleren.earnmi.fragment.MainFragment;
import com.lorleren.earnmi.http.presenterimpl.IMPresenterImpl;
import com.lorleren.earnmi.interfaces.JsonListener;
import com.lorleren.earnmi.utils.ActivityManagerUtil;
import com.lorleren.earnmi.utils.AnimaUtils;
import com.lorleren.earnmi.utils.DataStoreUtils;
import com.lorleren.earnmi.utils.IMUtils;
import com.lorleren.earnmi.utils.ScreenUtil;
import com.lorleren.earnmi.utils.TUIUtil;
import com.lorleren.earnmi.utils.UserUtil;
import com.lorleren.earnmi.views.AppDialog;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements BasePresenter {


    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.main_list)
    TextView mainList;
    @BindView(R.id.main_message)
    TextView mainMessage;
    @BindView(R.id.main_mine)
    TextView mainMine;
    public MainFragmentFactory mainFragmentFactory;
    /**
     * -1 means no tab has been shown yet, so the first initFragment(0) call is not mistaken for a
     * repeat.
     */
    private int defaultPage = -1;
    private FragmentManager fragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private AnimaUtils animaUtils;
    private IMPresenterImpl imPresenter;
    /**
     * Set only by initView right after it calls loginIM; other login paths leave it false.
     */
    public boolean isLoginImed = false;

    public MainFragment getMainFragment() {
        return mainFragmentFactory.getMainFragment();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        ScreenUtil.initMetric(this);
        animaUtils = new AnimaUtils();
        initFragment(0);
        // The flag defaults to true when absent, so a fresh install shows the dialog;
        // initFragment(0) above has already returned early in that case.
        boolean isFirst = DataStoreUtils.getBoolean("is_first", true);
        if (isFirst) {
            showYSDialog();
        } else {
            if (UserUtil.isLogined()) {
                loginIM();
                isLoginImed = true;
            }
        }
    }


    public void loginIM() {
        if (imPresenter == null) {
            imPresenter = new IMPresenterImpl(this, this);
        }
        // The listener receives the whole response, and the signature and user id are read from
        // its "data" object.
        imPresenter.getIMUserSig(new JsonListener() {
            @Override
            public void onHttpSuccess(JSONObject data) throws JSONException {
                String user_sig = data.optJSONObject("data").optString("user_sig");
                String userId = data.optJSONObject("data").optString("user_id");
                // The IM identity is the server id with a "user" prefix, for example id 42 becomes
                // "user42", and the profile lookup uses that same string.
                TUIUtil.LoginTUI(MainActivity.this, "user" + userId, user_sig, new TUICallback() {
                    @Override
                    public void onSuccess() {
                        IMUtils.getIMUserInfo("user" + userId,new V2TIMSendCallback<List<V2TIMUserFullInfo>>() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                // An empty result leaves the IM profile unchanged.
                                if(!v2TIMUserFullInfos.isEmpty()){
                                    V2TIMUserFullInfo info= v2TIMUserFullInfos.get(0);
                                    String userPIC = UserUtil.getUserPIC();
                                    if(!TextUtils.isEmpty(userPIC)){
                                        // A stored relative path gets the CDN base prefixed, for
                                        // example "a/b.png" becomes the base followed by
                                        // "a/b.png". Only the lowercase and all-caps "http"
                                        // prefixes count as absolute.
                                        if(!userPIC.startsWith("http")&&!userPIC.startsWith("HTTP")){
                                            userPIC="https://cdn.site.example/"+userPIC;
                                        }
                                        // Only non-empty local values overwrite the fetched info,
                                        // so an empty local name keeps the existing IM nickname.
                                        info.setFaceUrl(userPIC);
                                    }
                                    String userName = UserUtil.getUserName();
                                    if(!TextUtils.isEmpty(userName)){
                                        info.setNickname(userName);
                                    }
                                    IMUtils.setIMUserInfo(info);
                                }
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e("onError ", "onError: " + errorCode + "  ," + "  " + errorMsg);
                    }
                });
            }
        });
    }

    @Override
    public void updateUi(Object msg, int what) {

    }

    @Override
    public void handlerCallBack(Message msg) {
        super.handlerCallBack(msg);
        switch (msg.what) {
            case 100:
                String page = (String) msg.obj;
                break;
        }
    }

    @Override
    protected void initData() {
        // loginIM runs only when TUI reports no IM user, the app user is logged in, and initView
        // has not already started the login.
        if (!TUILogin.isUserLogined()) {
            if (UserUtil.isLogined()) {
                if (!isLoginImed) {
                    loginIM();
                }
            }
        }
    }


    /**
     * Checks run in a fixed order: the first-run gate, then app login (tab 0 is open to guests,
     * tabs 1 and 2 open LoginPhoneActivity), then IM login for tab 1, then a repeat-tab check, and
     * only then the switch. For example, a guest tapping tab 2 is sent to the login screen and
     * defaultPage stays unchanged. On tab 1 without IM, loginIM starts but the tab does not
     * switch, so the user has to tap again.
     */
    public void initFragment(int page) {
        boolean isFirst = DataStoreUtils.getBoolean("is_first", true);
        if (isFirst) {
            return;
        }//首次安装
        if (!UserUtil.isLogined() && page != 0) {
            Intent intent = new Intent(this, LoginPhoneActivity.class);
            startActivity(intent);
            return;
        }
        if (!TUILogin.isUserLogined()) {
            if (page == 1) {
                loginIM();
                return;
            }
        }
        if (defaultPage == page) {
            return;
        }
        defaultPage = page;
        if (mainFragmentFactory == null) {
            mainFragmentFactory = new MainFragmentFactory();
        }
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mainFragmentFactory.initFragment(page, fragmentManager);
        // commitAllowingStateLoss avoids an exception when the commit comes after state has been
        // saved, such as from a dialog callback. The transaction may then be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();

        if (page == 0) {
            setCheckText(mainList);
        } else if (page == 1) {
            setCheckText(mainMessage);
        } else if (page == 2) {
            setCheckText(mainMine);
        }
    }

    /**
     * Clears all three tabs before selecting one, so exactly one tab is highlighted, and animates
     * the chosen tab.
     */
    private void setCheckText(TextView view) {
        mainList.setSelected(false);
        mainMessage.setSelected(false);
        mainMine.setSelected(false);
        view.setSelected(true);
        animaUtils.scaleView(view);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }


    @OnClick({R.id.main_list, R.id.main_message, R.id.main_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_list:
                initFragment(0);
                break;
            case R.id.main_message:
                initFragment(1);
                break;
            case R.id.main_mine:
                initFragment(2);
                break;
        }
    }

    /**
     * 显示隐私政策
     */
    private void showYSDialog() {
        AppDialog appDialog = new AppDialog(this);
        appDialog.show();
        appDialog.setDialogSure("同意并继续");
        appDialog.setDialogCancel("不同意");
        appDialog.setDialogTitle("服务协议和隐私政策");
        appDialog.setDialogContent1();
        appDialog.setListener(new AppDialog.DialogListener() {
            @Override
            public void cancel() {//退出
                // Finishes the tracked activities, kills the current process, and then calls
                // System.exit as well.
                ActivityManagerUtil.getInstance().finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }

            @Override
            public void sure() {
                // is_first must be cleared before initFragment(0), because initFragment returns
                // immediately while the flag is still true.
                DataStoreUtils.put("is_agress", true);
                EarnApplication.getInstance().initUM();
                DataStoreUtils.put("is_first", false);
                initFragment(0);
            }
        });
    }

    /**
     * 二次确认
     */
    private void showSureOutDialog() {
        // A second confirmation dialog: the "view agreement" button reopens the consent dialog,
        // and refusing exits the app in the same way as showYSDialog.
        AppDialog appDialog = new AppDialog(this);
        appDialog.show();
        appDialog.setDialogSure("查看协议");
        appDialog.setDialogCancel("残忍拒绝");
        appDialog.setDialogTitle("需要同意服务协议和隐私政策");
        appDialog.setListener(new AppDialog.DialogListener() {
            @Override
            public void cancel() {//退出
                ActivityManagerUtil.getInstance().finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }

            @Override
            public void sure() {
                showYSDialog();
            }
        });

    }

}
