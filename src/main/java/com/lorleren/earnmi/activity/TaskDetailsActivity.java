/*
 * Shows one task, with its id taken from the "intent_int" extra. The details are loaded with
 * getTaskDetails and come back in updateUi as id 200001, which fills the views and stores the
 * bean. Both buttons stay inert until that bean exists and send a guest to LoginPhoneActivity.
 * Favourite uses collectTask, whose listener sets the state. Sign-up uses enrollTask, whose raw
 * answer arrives as id 200003 and, when accepted, opens JoinActivity with the first business's
 * contact data.
 */
package com.lorleren.earnmi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.adapter.CollectAdapter;
import com.lorleren.earnmi.adapter.WelfareAdapter;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.bean.TaskDetailBean;
import com.lorleren.earnmi.bean.TaskListBean;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.http.presenterimpl.TaskPresenterImpl;
import com.lorleren.earnmi.interfaces.JsonListener;
import com.lorleren.earnmi.utils.ToastUtil;
import com.lorleren.earnmi.utils.UserUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A task's details (id in "intent_int"): its pay, address, welfare and business, with favourite
 * on/off and sign-up, after which JoinActivity opens. A guest is sent to the sign-in screen.
 */
public class TaskDetailsActivity extends BaseActivity implements BasePresenter, View.OnClickListener {

    private TextView detailTitle, detailPay, detailAddress, detailBusiness, detailContent, detailCollect;
    private WelfareAdapter welfareAdapter;
    private TaskPresenterImpl taskPresenter;
    private TaskDetailBean taskDetailBean;
    private int taskId;

    @Override
    protected int initContentView() {
        return R.layout.activity_task_details;
    }

    @Override
    protected void initView() {
        setTitle("任务详情");
        // A missing extra gives 0, and that id is still sent to the server.
        taskId = getIntent().getIntExtra("intent_int", 0);
        detailTitle = findViewById(R.id.detail_title);
        detailPay = findViewById(R.id.detail_pay);
        detailAddress = findViewById(R.id.detail_address);
        detailBusiness = findViewById(R.id.detail_business);
        detailContent = findViewById(R.id.detail_content);
        detailCollect = findViewById(R.id.detail_collect);
        RecyclerView welfareRecycle = findViewById(R.id.detail_welfare_recycle);
        // Welfare tags are shown four to a row.
        welfareRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter starts empty and is filled once the details arrive.
        welfareAdapter = new WelfareAdapter(new ArrayList<String>());
        welfareRecycle.setAdapter(welfareAdapter);
        taskPresenter = new TaskPresenterImpl(this, this);
    }

    @Override
    protected void initData() {
        // The answer is handled in updateUi under id 200001.
        taskPresenter.getTaskDetails(taskId);
    }

    @Override
    protected void initListener() {
        // The activity itself handles both buttons, and onClick tells them apart by view id.
        detailCollect.setOnClickListener(this);
        findViewById(R.id.detail_enroll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons wait for the details, which hold the business that sign-up opens.
        if (taskDetailBean == null) {
            return;
        }
        // The guest check runs only after the details have loaded.
        if (!UserUtil.isLogined()) {
            startActivity(new Intent(this, LoginPhoneActivity.class));
            return;
        }
        if (v.getId() == R.id.detail_collect) {
            taskPresenter.collectTask(taskId, new JsonListener() {
                @Override
                public void onHttpSuccess(JSONObject json) throws JSONException {
                    // The answer tells whether the task is now a favourite.
                    setCollected(json.optJSONObject("data").optBoolean("collected"));
                }
            });
        } else {
            // The sign-up answer comes back in updateUi as id 200003, still as a string, and is
            // parsed there.
            taskPresenter.enrollTask(taskId);
        }
    }

    private void setCollected(boolean collected) {
        detailCollect.setSelected(collected);
        detailCollect.setText(collected ? "已收藏" : "收藏");
    }

    @Override
    public void updateUi(Object object, int id) {
        // 200001 is the task's details.
        if (200001 == id) {
            // The stored bean unlocks onClick, and the sign-up branch reads its business list and
            // citySn.
            taskDetailBean = (TaskDetailBean) object;
            detailTitle.setText(taskDetailBean.getTitle());
            detailPay.setText(CollectAdapter.getMoneyText(taskDetailBean));
            // Only addressType 1 has an address of its own, as in the task list.
            detailAddress.setText(taskDetailBean.getAddressType() == 1 ? taskDetailBean.getAddress() : "不限地址");
            // A null welfare list leaves the adapter's empty list in place.
            if (taskDetailBean.getWelfare() != null) {
                welfareAdapter.setList(taskDetailBean.getWelfare());
            }
            // Only the first business is named, the same one that sign-up later opens.
            if (taskDetailBean.getBusiness() != null && !taskDetailBean.getBusiness().isEmpty()) {
                detailBusiness.setText(taskDetailBean.getBusiness().get(0).getBusinessName());
            }
            detailContent.setText(taskDetailBean.getContent());
            setCollected(taskDetailBean.isCollected());
        }
        // 200003 is the raw sign-up answer: the code is checked here.
        if (200003 == id) {
            try {
                JSONObject json = new JSONObject((String) object);
                // Any code other than 200 shows the server's msg and stays on this screen.
                if (json.optInt("code") != 200) {
                    ToastUtil.show(json.optString("msg"));
                    return;
                }
                // The user joins through the task's first business: its QR image when
                // contactType is 1, otherwise its contact text.
                TaskListBean.BusinessDTO business = taskDetailBean.getBusiness().get(0);
                // JoinActivity receives the QR code, the contact, the task's citySn, the business
                // id, and a 1 or 0 flag that chooses between the QR view and the contact view.
                startActivity(new Intent(this, JoinActivity.class)
                        .putExtra(Constants.in_string, business.getQrCode())
                        .putExtra(Constants.in_string2, business.getContact())
                        .putExtra("intent_int", taskDetailBean.getCitySn())
                        .putExtra("intent_int2", business.getId())
                        .putExtra("intent_int3", business.getContactType() == 1 ? 1 : 0));
            } catch (JSONException e) {
                // An answer that does not parse as JSON is only logged, and the screen does not
                // change.
                e.printStackTrace();
            }
        }
    }
}
