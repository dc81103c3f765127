/*
 * Template for every screen. onCreate pushes the activity onto ActivityManagerUtil's stack, sets
 * the layout, runs ButterKnife, wires an optional back button and then calls the three init hooks.
 * onDestroy clears pending handler messages and pops the stack. The class also provides title-bar
 * helpers, copying to the clipboard, and forwarding of permission results to PermissionsUtils.
 */
package com.lorleren.earnmi.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.utils.ActivityManagerUtil;
import com.lorleren.earnmi.utils.PermissionsUtils;
import com.lorleren.earnmi.utils.ToastUtil;

/**
 * Base of every screen: sets the layout, binds the views, then runs initView, initData and
 * initListener in that order. Every open screen is kept in ActivityManagerUtil's stack.
 */
public abstract class BaseActivity extends FragmentActivity {

    public PermissionsUtils permissionsUtils = new PermissionsUtils();

    /**
     * The handler runs on the main thread and passes every message to handlerCallBack, which does
     * nothing unless a subclass overrides it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handlerCallBack(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtil.getInstance().addActivity(this);
        setContentView(initContentView());
        // Binding has to come after setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        // Layouts with the title bar get a back button that closes the screen.
        View back = findViewById(R.id.title_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Fields created in initView are then ready for initData's requests and for initListener's
        // handlers.
        initView();
        initData();
        initListener();
    }

    protected abstract int initContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public void handlerCallBack(Message msg) {
    }

    /**
     * A String argument selects this overload over Activity.setTitle(CharSequence), so the text
     * goes into the layout's title bar.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title_text)).setText(title);
    }

    public void setRightText(String text) {
        TextView rightText = findViewById(R.id.title_right_text);
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void copyToClipboardManager(String text) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show("已复制到剪贴板");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to the shared PermissionsUtils, which handles them.
        permissionsUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so that no callback reaches a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        // Popping the stack here means lookups such as getActivity stop finding this screen once
        // it is closing.
        ActivityManagerUtil.getInstance().popActivity(this);
        super.onDestroy();
    }
}
