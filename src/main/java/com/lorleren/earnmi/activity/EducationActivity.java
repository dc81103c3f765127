/*
 * Collects one education entry for a resume and returns it to the calling screen. The level and
 * the enrolment year come from two pickers that are built on first tap and then reused. School and
 * major are typed in. The title's right-hand save text checks all four values, then puts them as
 * extras on the starting intent and finishes with RESULT_OK.
 */
package com.lorleren.earnmi.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.utils.PickerViewManager;
import com.lorleren.earnmi.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The suppression covers the switch in onClick, which uses R.id values as case labels.
 */
@SuppressLint("NonConstantResourceId")
public class EducationActivity extends BaseActivity {

    @BindView(R.id.resume_education)
    TextView resumeEducation;
    @BindView(R.id.resume_school_name)
    EditText resumeSchoolName;
    @BindView(R.id.resume_year)
    TextView resumeYear;
    @BindView(R.id.resume_major_name)
    EditText resumeMajorName;

    private PickerViewManager pickerViewManager;
    /**
     * Level code sent back to the caller. It is -1 until a level is picked, then 1 to 5 in the
     * picker's order.
     */
    int education = -1;
    /**
     * The picked date is formatted twice, as year and month for display and as year only for
     * enrol. For a date in March 2015 the text shows 2015-03 and enrol holds 2015.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
    TimePickerView yearPickView;
    OptionsPickerView educationPickerView;
    /**
     * Stays null until a year is picked, and saving is blocked while it is empty.
     */
    String enrol;
    SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy");

    @Override
    protected int initContentView() {
        return R.layout.activity_education;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("教育经历");
        setRightText("保存");
        pickerViewManager = new PickerViewManager();
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.resume_education, R.id.resume_year, R.id.title_right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right_text:
                // Saving needs non-empty school and major text, a picked level and a picked year.
                // Otherwise a toast is shown and the screen stays open.
                if (TextUtils.isEmpty(resumeSchoolName.getText().toString())
                        || TextUtils.isEmpty(resumeMajorName.getText().toString())
                        || -1 == education
                        || TextUtils.isEmpty(enrol)) {
                    ToastUtil.show("请认真填写学历信息");
                    return;
                }
                // The extras are added to the intent that started this screen, and that same
                // intent is returned. The caller reads the level under intent_int and the school,
                // year and major under the three Constants keys.
                setResult(RESULT_OK, getIntent()
                        .putExtra("intent_int", education)
                        .putExtra(Constants.in_string, resumeSchoolName.getText().toString())
                        .putExtra(Constants.in_string2, enrol)
                        .putExtra(Constants.in_string3, resumeMajorName.getText().toString()));
                finish();
                break;
            case R.id.resume_education:
                if (null == educationPickerView) {
                    List<String> educationList = Arrays.asList("博士","硕士","本科","专科","高中/职高/技校");
                    educationPickerView = pickerViewManager.initPickView(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            resumeEducation.setText(educationList.get(options1));
                            // The picker index is shifted by one, so the first entry stores 1 and
                            // the last entry (index 4) stores 5.
                            education = options1 + 1;
                        }
                    }, (View view) -> {
                        // The confirm button passes the current selection to the select listener
                        // above before closing. Cancel only closes, so the earlier values are
                        // kept.
                        educationPickerView.returnData();
                        educationPickerView.dismiss();
                    }, (View view) -> educationPickerView.dismiss(), "选择学历");
                    educationPickerView.setPicker(educationList);
                }
                educationPickerView.show();
                break;
            case R.id.resume_year:
                if (null == yearPickView) {
                    yearPickView = pickerViewManager.initTimePickView(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            resumeYear.setText(simpleDateFormat.format(date));
                            enrol = yearDateFormat.format(date);
                        }
                    }, (View view) -> {
                        yearPickView.returnData();
                        yearPickView.dismiss();
                    }, (View view) -> yearPickView.dismiss(), "选择年份");
                }
                yearPickView.show();
                break;
        }
    }
}
