/*
 * Shows how to join a listing: either a QR image or a copyable contact text, chosen by an intent
 * flag. The screen also has a button that opens a chat and a list of recommended tasks. initView
 * reads every input from the intent and asks TaskPresenterImpl for recommendations by city. The
 * presenter answers through updateUi, which fills TaskListAdapter, and tapping a task opens
 * TaskDetailsActivity for that task's id.
 */
package com.lorleren.earnmi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.adapter.TaskListAdapter;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.bean.ListBean;
import com.lorleren.earnmi.bean.TaskListBean;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.http.presenterimpl.TaskPresenterImpl;
import com.lorleren.earnmi.utils.IMUtils;
import com.lorleren.earnmi.utils.ImageViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class JoinActivity extends BaseActivity implements BasePresenter {

    @BindView(R.id.task_recycle)
    RecyclerView taskRecycle;
    @BindView(R.id.join_qr_img)
    ImageView joinQrImg;
    @BindView(R.id.join_wx_text)
    TextView joinText;

    private TaskPresenterImpl taskPresenter;
    private TaskListAdapter taskListAdapter;
    /**
     * Both values come from intent extras. citySn defaults to 0. businessId defaults to -1, which
     * makes the chat button do nothing.
     */
    private int citySn;
    private int businessId;
    private String qr_code;
    private String qq_wx;
    private boolean isShowQRCodeImg;

    @Override
    protected int initContentView() {
        return R.layout.activity_join;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        taskPresenter = new TaskPresenterImpl(this, this);
        qr_code = getIntent().getStringExtra(Constants.in_string);
        qq_wx = getIntent().getStringExtra(Constants.in_string2);
        // Only an intent_int3 value of exactly 1 shows the QR image. A missing extra reads as 0,
        // and any other value picks the text branch, where a tap copies the shown string to the
        // clipboard.
        isShowQRCodeImg = getIntent().getIntExtra("intent_int3", 0) == 1;
        if (isShowQRCodeImg) {
            ImageViewUtils.displayImage(this, qr_code, joinQrImg);
            joinQrImg.setVisibility(View.VISIBLE);
        } else {
            joinText.setVisibility(View.VISIBLE);
            joinText.setText(qq_wx);
            joinText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copyToClipboardManager comes from BaseActivity, the same helper that
                    // ContactUsActivity uses for its phone number.
                    copyToClipboardManager(qq_wx);
                }
            });
        }

        citySn = getIntent().getIntExtra("intent_int", 0);
        businessId = getIntent().getIntExtra("intent_int2", -1);

        // The city number is the only filter sent with the request. When the caller passed no
        // intent_int, 0 is sent.
        taskPresenter.recommendTaskList(citySn);

        taskListAdapter = new TaskListAdapter(this, false);
        taskRecycle.setLayoutManager(new LinearLayoutManager(this));
        taskRecycle.setAdapter(taskListAdapter);
    }

    @Override
    protected void initListener() {
        taskListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked item's id goes to TaskDetailsActivity under the intent_int key.
                TaskListBean bean = (TaskListBean) adapter.getData().get(position);
                Intent intent = new Intent(JoinActivity.this, TaskDetailsActivity.class)
                        .putExtra("intent_int", bean.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.talk_to_me)
    public void onClick() {
        // -1 is the default when the caller passed no business id, and in that case the tap is
        // ignored.
        if (businessId != -1) {
            IMUtils.openIMConversationByUserId(businessId);
        }
    }

    @Override
    public void updateUi(Object object, int id) {
        // Only responses tagged 200004 are handled. Each one replaces the whole list, so an empty
        // array clears it.
        if (200004 == id) {
            ListBean bean = (ListBean) object;
            JSONArray array = bean.getArray();
            List<TaskListBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                TaskListBean taskBean = JSON.parseObject(jsonObject.toString(), TaskListBean.class);
                list.add(taskBean);
            }
            taskListAdapter.setList(list);
        }
    }
}
