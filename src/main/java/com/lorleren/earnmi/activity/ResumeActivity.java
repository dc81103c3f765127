/*
 * Edits the user's resume. On creation it requests the area tree and the stored resume from two
 * presenters, and prefills name, photo and phone from UserUtil. updateUi later overwrites these
 * when the resume reply is handled. All clicks go through one onClick switch, which opens the age,
 * sex and job pickers, an address popup fed by areaList, an education screen for a result, or the
 * image chooser. Picked values live in plain fields rather than in the views, and saving checks
 * them before handing them, with the editable text, to updateResume.
 */
package com.lorleren.earnmi.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.bean.AreaBean;
import com.lorleren.earnmi.bean.ResumeInfoBean;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.http.presenterimpl.CommonPresenterImpl;
import com.lorleren.earnmi.http.presenterimpl.UserPresenterImpl;
import com.lorleren.earnmi.interfaces.JsonListener;
import com.lorleren.earnmi.interfaces.LubanListener;
import com.lorleren.earnmi.utils.AppCommonUtils;
import com.lorleren.earnmi.utils.ImageViewUtils;
import com.lorleren.earnmi.utils.KeyboardUtils;
import com.lorleren.earnmi.utils.LogUtils;
import com.lorleren.earnmi.utils.PermissionsUtils;
import com.lorleren.earnmi.utils.PickerViewManager;
import com.lorleren.earnmi.utils.ToastUtil;
import com.lorleren.earnmi.utils.UserUtil;
import com.lorleren.earnmi.views.AddressPickerView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own BasePresenter, so both presenters report results back through updateUi, which
 * branches on the request code.
 */
public class ResumeActivity extends BaseActivity implements BasePresenter {

    /**
     * Request code for the image chooser; onActivityResult matches it to start compression and
     * upload.
     */
    private final static int REQUEST_CODE_IMG = 1;
    @BindView(R.id.resume_portrait)
    ImageView resumePortrait;
    @BindView(R.id.resume_name_edit)
    EditText resumeNameEdit;
    @BindView(R.id.resume_sex)
    TextView resumeSex;
    @BindView(R.id.resume_age)
    TextView resumeAge;
    @BindView(R.id.resume_location)
    TextView resumeLocation;
    @BindView(R.id.resume_job)
    TextView resumeJob;
    @BindView(R.id.resume_phone)
    TextView resumePhone;
    @BindView(R.id.resume_wx)
    EditText resumeWx;
    @BindView(R.id.resume_qq)
    EditText resumeQq;
    @BindView(R.id.resume_school)
    TextView resumeSchool;
    @BindView(R.id.resume_experience)
    EditText resumeExperience;
    @BindView(R.id.resume_experience_size)
    TextView resumeExperienceSize;
    private CommonPresenterImpl commonPresenter;
    private UserPresenterImpl userPresenter;

    /**
     * Provinces whose children are cities and whose children are districts. It is filled in
     * updateUi and indexed by the address popup, so it stays empty until the area reply is
     * handled.
     */
    List<AreaBean> areaList = new ArrayList<>();
    private PickerViewManager pickerViewManager;
    /**
     * Each picker is built on its first click and then reused, so it keeps its option list and
     * last position.
     */
    OptionsPickerView sexPickerView, agePickerView, occupationPickerView;
    String name;
    String headImg, work, school, major, enrol;
    String provinceSn, citySn, areaSn, wx, qq;
    /**
     * -1 marks "not chosen". The save check rejects sex and age below 1, while education is sent
     * as it stands.
     */
    int sex = -1, age = -1, education = -1;
    /**
     * Defaults to 0, which the save check treats as "not chosen". The job picker sets 1 or 2 as
     * its position plus one.
     */
    int professionId;
    /**
     * Request code for EducationActivity; its result fills education, school, major and enrol.
     */
    private static final int REQUEST_SCHOOL = 8;

    @Override
    protected int initContentView() {
        return R.layout.activity_resume;
    }

    @Override
    protected void initView() {
        setTitle("完善简历");
        setRightText("保存");
        commonPresenter = new CommonPresenterImpl(this, this);
        // The area reply is handled in updateUi under its own request code and replaces areaList.
        commonPresenter.getAreaList();
        pickerViewManager = new PickerViewManager();

        userPresenter = new UserPresenterImpl(this, this);
        // The name, portrait and phone set below come from locally stored user data. updateUi
        // overwrites name and portrait when the resume reply is handled.
        userPresenter.getResumeInfo();

        resumeNameEdit.setText(UserUtil.getUserName());
        // headImg starts as the cached picture, so a save without a new photo sends it back
        // unchanged.
        headImg = UserUtil.getUserPIC();
        ImageViewUtils.displayRoundedImage(this, headImg, resumePortrait, R.drawable.nan);
        resumePhone.setText(UserUtil.getUserPhone());

    }

    @Override
    protected void initListener() {

        resumeExperience.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count of the experience text; 12 characters gives "12
                // 字".
                resumeExperienceSize.setText(s.length() + "  字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.resume_job, R.id.resume_age, R.id.resume_sex, R.id.resume_phone, R.id.resume_location,
            R.id.title_right_text, R.id.resume_school, R.id.resume_change_portrait})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resume_school:
                Intent schoolIntent = new Intent(this, EducationActivity.class);
                startActivityForResult(schoolIntent, REQUEST_SCHOOL);
                break;
            case R.id.resume_change_portrait:
                String[] permissions;
                // Picks the permission set by SDK level: TIRAMISU and above use RW_PERMISSION,
                // older versions use RW_PERMISSION_32.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions = Constants.RW_PERMISSION;
                } else {
                    permissions = Constants.RW_PERMISSION_32;
                }
                permissionsUtils.checkPermissions(this, permissions, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        // Passes 1 to openImg; the result arrives in onActivityResult, which uses
                        // only the first returned path.
                        AppCommonUtils.openImg(ResumeActivity.this, REQUEST_CODE_IMG, 1);
                    }

                    @Override
                    public void refusePermissions() {
                        ToastUtil.show("请允许使用读写权限");
                    }
                });
                break;
            case R.id.resume_phone:
                // The phone row is display-only here; its click does nothing.
                break;
            case R.id.resume_location:
                showAddressPickerPop();
                break;
            case R.id.resume_age:
                if (agePickerView == null) {
                    List<Integer> ageList = new ArrayList<>();
                    // Ages 18 to 70 inclusive, 53 entries, so position 0 maps to 18.
                    for (int i = 18; i < 71; i++) {
                        ageList.add(i);
                    }
                    agePickerView = pickerViewManager.initPickView(this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                    // The option index maps back through the list; index 7 gives
                                    // age 25.
                                    resumeAge.setText(ageList.get(options1) + "");
                                    age = ageList.get(options1);
                                }
                            }, v -> {
                                // returnData makes the picker deliver its current selection to
                                // onOptionsSelect before it closes. The cancel handler only
                                // dismisses, leaving age unchanged.
                                agePickerView.returnData();
                                agePickerView.dismiss();
                            }, v -> agePickerView.dismiss(),
                            "设置年龄");
                    agePickerView.setPicker(ageList);

                }
                agePickerView.show();
                break;
            case R.id.resume_sex:
                if (sexPickerView == null) {
                    List<String> sexList = Arrays.asList("男", "女");
                    sexPickerView = pickerViewManager.initPickView(this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                    resumeSex.setText(sexList.get(options1));
                                    // Stored as position plus one, so the first label is 1 and the
                                    // second is 2, the same values updateUi decodes.
                                    sex = options1 + 1;

                                }
                            }, v -> {
                                sexPickerView.returnData();
                                sexPickerView.dismiss();
                            }, v -> sexPickerView.dismiss(),
                            "设置性别");
                    sexPickerView.setPicker(sexList);

                }
                sexPickerView.show();
                break;
            case R.id.resume_job:
                if (occupationPickerView == null) {
                    List<String> jobList = Arrays.asList("学生党", "上班族");
                    occupationPickerView = pickerViewManager.initPickView(this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                                    resumeJob.setText(jobList.get(options1));
                                    // Position plus one gives 1 for the first job label and 2 for
                                    // the second; updateUi shows the first label only for 1.
                                    professionId = options1 + 1;
                                }
                            }, v -> {
                                occupationPickerView.returnData();
                                occupationPickerView.dismiss();
                            }, v -> occupationPickerView.dismiss(),
                            "设置职业");
                    occupationPickerView.setPicker(jobList);

                }
                occupationPickerView.show();
                break;
            case R.id.title_right_text:
                // Checks run in this order and stop at the first missing choice. wx, qq,
                // education, school, major, enrol and experience are not checked and may be sent
                // empty or null.
                if (sex < 1) {
                    ToastUtil.show("请选择性别");
                    return;
                }
                if (age < 1) {
                    ToastUtil.show("请选择年龄");
                    return;
                }
                // All three serial numbers must be present. The address popup sets them together,
                // while a loaded resume sets each one only if it is non-null.
                if (provinceSn == null || citySn == null || areaSn == null) {
                    ToastUtil.show("请选择地址信息");
                    return;
                }
                if (professionId < 1) {
                    ToastUtil.show("请选择职业");
                    return;
                }
                // Name, wx, qq and experience are read from the views at save time; the other
                // values come from fields. Success is reported through updateUi.
                userPresenter.updateResume(headImg, resumeNameEdit.getText().toString(), sex, age,
                        provinceSn, citySn, areaSn, professionId, resumeWx.getText().toString(),
                        resumeQq.getText().toString(), education, school, major, enrol,
                        resumeExperience.getText().toString());
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard after the screen is finished.
        KeyboardUtils.hideSoftInput(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first chosen path is used. Luban compresses the image, and the compressed file
        // is then uploaded.
        if (requestCode == REQUEST_CODE_IMG && resultCode == RESULT_OK) {
            List<String> stringList = Matisse.obtainPathResult(data);
            // The local original is kept for display, while headImg stores the url the server
            // returns.
            String filePath = stringList.get(0);
            AppCommonUtils.lubanCompression(this, stringList, new LubanListener() {
                @Override
                public void onSuccess(File file) {
                    commonPresenter.upload(file.getPath(), new JsonListener() {
                        @Override
                        public void onHttpSuccess(JSONObject response) throws JSONException {
                            JSONArray array = response.optJSONArray("data");
                            // Takes the first uploaded item's url and drops its first character;
                            // this becomes the headImg that updateResume later sends.
                            String url = array.optJSONObject(0).optString("url").substring(1);
                            ImageViewUtils.displayRoundedImage(ResumeActivity.this, filePath, resumePortrait, R.drawable.nan);
                            headImg = url;
                            // Saved to UserUtil immediately, before the resume itself is saved.
                            UserUtil.saveUserPIC(headImg);
                        }
                    });
                }
            });
        }
        if (requestCode == REQUEST_SCHOOL && resultCode == RESULT_OK) {
            // education falls back to 3 when the result has no int extra. School, major and enrol
            // come from string extras, and only school is displayed.
            education = data.getIntExtra("intent_int", 3);
            school = data.getStringExtra(Constants.in_string);
            major = data.getStringExtra(Constants.in_string3);
            enrol = data.getStringExtra(Constants.in_string2);
            resumeSchool.setText(school);
        }
    }

    @Override
    public void updateUi(Object object, int requestCode) {
        // resume info loaded
        if (requestCode == 300002) {
            // Every value is copied into the fields that the save check and updateResume read, not
            // only into the views.
            ResumeInfoBean resumeInfoBean = (ResumeInfoBean) object;
            headImg = resumeInfoBean.getHeadImg();
            ImageViewUtils.displayRoundedImage(this, headImg, resumePortrait, R.drawable.nan);
            name = resumeInfoBean.getName();
            resumeNameEdit.setText(name);
            sex = resumeInfoBean.getSex();
            // Values other than 1 or 2 leave the text blank but stay in sex, so the save check
            // still rejects anything below 1.
            if (sex == 1) {
                resumeSex.setText("男");
            } else if (sex == 2) {
                resumeSex.setText("女");
            }
            age = resumeInfoBean.getAge();
            // An age of 0 or 1 is kept in the field but not shown.
            if (age > 1) {
                resumeAge.setText(age + "");
            }
            if (resumeInfoBean.getProvinceSn() != null) {
                // Serial numbers are turned into strings with + "", matching the String values the
                // address popup stores.
                provinceSn = resumeInfoBean.getProvinceSn() + "";
            }
            if (resumeInfoBean.getCitySn() != null) {
                citySn = resumeInfoBean.getCitySn() + "";
            }
            if (resumeInfoBean.getAreaSn() != null) {
                areaSn = resumeInfoBean.getAreaSn() + "";
            }
            // The location text is shown only when all three names are present.
            if (resumeInfoBean.getProvince() != null && resumeInfoBean.getCity() != null && resumeInfoBean.getArea() != null) {
                resumeLocation.setText(resumeInfoBean.getProvince() + resumeInfoBean.getCity() + resumeInfoBean.getArea());
            }
            professionId = resumeInfoBean.getProfessionId();
            // Any professionId other than 1, including 0, shows the second label. The field keeps
            // the raw value, so 0 still fails the save check.
            if (professionId == 1) {
                resumeJob.setText("学生党");
            } else {
                resumeJob.setText("上班族");
            }

            if (resumeInfoBean.getWx() != null) {
                wx = resumeInfoBean.getWx();
                resumeWx.setText(wx);
            }
            if (resumeInfoBean.getQq() != null) {
                qq = resumeInfoBean.getQq();
                resumeQq.setText(qq);
            }
            // education, major and enrol are copied unconditionally, so null or missing values in
            // the reply replace earlier ones.
            education = resumeInfoBean.getEducation();
            if (resumeInfoBean.getSchool() != null) {
                school = resumeInfoBean.getSchool();
                resumeSchool.setText(school);
            }
            major = resumeInfoBean.getMajor();
            enrol = resumeInfoBean.getEnrol();

            if (resumeInfoBean.getWork() != null) {
                work = resumeInfoBean.getWork();
                resumeExperience.setText(work);
            }
        }


        // resume saved
        if (requestCode == 300001) {
            ToastUtil.show("保存成功");
        }
        // area list loaded
        if (requestCode == 500000) {
            // Replaces the whole area tree. Each entry is parsed by fastjson into an AreaBean
            // together with its nested children.
            JSONArray jsonArray = (JSONArray) object;
            areaList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                AreaBean areaBean = JSON.parseObject(jsonArray.optJSONObject(i).toString(), AreaBean.class);
                areaList.add(areaBean);
            }
        }

    }

    private void showAddressPickerPop() {
        if (areaList == null) {
            return;
        }
        PopupWindow popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView addressPickerView = view.findViewById(R.id.apvAddress);
        // The popup reports three indexes into areaList; (0, 1, 2) means
        // areaList[0].children[1].children[2].
        addressPickerView.setOnAddressPickerSure((provinceIndex, cityIndex, districtIndex) -> {
            LogUtils.e("address", areaList.get(provinceIndex).getName() + "  " +
                    areaList.get(provinceIndex).getChildren().get(cityIndex).getName() +
                    "  " + areaList.get(provinceIndex).getChildren().get(cityIndex).getChildren()
                    .get(districtIndex).getName());
            LogUtils.e("address", areaList.get(provinceIndex).getSn() + "  " +
                    areaList.get(provinceIndex).getChildren().get(cityIndex).getSn() +
                    "  " + areaList.get(provinceIndex).getChildren().get(cityIndex).getChildren()
                    .get(districtIndex).getSn());
            // Shows the three names joined with no separator and stores the matching three serial
            // numbers together.
            resumeLocation.setText(areaList.get(provinceIndex).getName() +
                    areaList.get(provinceIndex).getChildren().get(cityIndex).getName() +
                    areaList.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(districtIndex).getName());
            provinceSn = areaList.get(provinceIndex).getSn();
            citySn = areaList.get(provinceIndex).getChildren().get(cityIndex).getSn();
            areaSn = areaList.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(districtIndex).getSn();

            popupWindow.dismiss();
        });
        // initData receives the live areaList, so the popup shows whatever the area request has
        // loaded so far.
        addressPickerView.initData(areaList);
        // Tapping this view closes the popup without changing the location.
        view.findViewById(R.id.ppplyout).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        // The background together with outside-touchable lets a touch outside the content dismiss
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setContentView(view);
        // Full-screen size, anchored below the location row.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(resumeLocation);
    }


}
