/*
 * Robolectric tests for the resume editor and its education sub-screen. They drive picker dialogs,
 * the three-column address popup, the education form's returned result and a portrait chosen from
 * a picked image. Then they save and reopen the screen to check that the server kept each value.
 * Dialogs and popups are searched by walking the view tree for a type or a label, since their
 * inner views are not reached by id. save waits for the expected toast and resets toasts, so every
 * step checks its own answer.
 */
package com.lorleren.earnmi;

import static com.lorleren.earnmi.TaskDetailTest.next;
import static com.lorleren.earnmi.TaskDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorleren.earnmi.activity.EducationActivity;
import com.lorleren.earnmi.activity.MainActivity;
import com.lorleren.earnmi.activity.ResumeActivity;
import com.lorleren.earnmi.utils.UserUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ResumeTest extends AppTestBase {

    /**
     * Depth-first, pre-order walk. The root is included when it matches, so get(0) is the first
     * match in layout order.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Clicks the first TextView whose text equals label exactly. If none matches, it throws an
     * AssertionError.
     */
    static void tap(View root, String label) {
        for (TextView t : find(root, TextView.class)) {
            if (t.getText().toString().equals(label)) {
                click(t);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Opens the picker behind the view, turns its first wheel to value and submits. */
    static void pick(Activity a, int id, int value) {
        click(a.findViewById(id));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, NumberPicker.class).get(0).setValue(value);
        tap(dialog, "确定");
    }

    /** The address popup (reopened until the areas are there): rows chosen in the three columns, then sure. */
    static void address(ResumeActivity r, int... rows) throws Exception {
        // The area data loads asynchronously. An empty popup is dismissed and the location is
        // tapped again, so each retry opens a new popup until the first column has rows.
        waitFor(() -> {
            click(r.findViewById(R.id.resume_location));
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            boolean ready = find(w.getContentView(), ListView.class).get(0).getCount() > 0;
            if (!ready) {
                w.dismiss();
            }
            return ready;
        });
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<ListView> columns = find(content, ListView.class);
        // Exactly three row indices are needed, one per column, each passed as view, position and
        // id. For example, rows 0, 0, 1 give 广东省深圳市南山区 and rows 1, 0, 2 give 北京市北京市海淀区.
        for (int i = 0; i < 3; i++) {
            ListView lv = columns.get(i);
            lv.performItemClick(lv.getAdapter().getView(rows[i], null, lv), rows[i], rows[i]);
        }
        tap(content, "确定");
    }

    static void save(Activity a, String toast) throws Exception {
        click(a.findViewById(R.id.title_right_text));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The reset lets the next save wait for its own toast and not match this one.
        ShadowToast.reset();
    }

    static ResumeActivity open() throws Exception {
        ResumeActivity r = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        // The job field getting any text is taken as the sign that loading has filled the form.
        waitFor(() -> text(r, R.id.resume_job).length() > 0);
        return r;
    }

    // From the mine tab: pickers, address popup, education form, portrait upload, save refused then kept and read back.
    @Test
    public void resume() throws Exception {
        String phone = signIn();
        MainActivity main = startAgreed();
        click(main.findViewById(R.id.main_mine));
        click(main.findViewById(R.id.mine_resume));
        ResumeActivity r = Robolectric.buildActivity(ResumeActivity.class, next(main)).setup().get();
        waitFor(() -> text(r, R.id.resume_job).length() > 0);
        assertEquals(phone, text(r, R.id.resume_phone));
        assertEquals("用户" + phone.substring(7), text(r, R.id.resume_name_edit));
        // The first save is refused because sex is still unset.
        save(r, "请选择性别");
        pick(r, R.id.resume_sex, 1);
        pick(r, R.id.resume_age, 2);
        pick(r, R.id.resume_job, 0);
        assertEquals("女", text(r, R.id.resume_sex));
        assertEquals("20", text(r, R.id.resume_age));
        assertEquals("学生党", text(r, R.id.resume_job));
        click(r.findViewById(R.id.resume_sex));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("设置性别", ((TextView) sheet.findViewById(R.id.picker_title)).getText().toString());
        // The wheel is moved but the sheet is cancelled, so the shown sex must stay 女.
        find(sheet, NumberPicker.class).get(0).setValue(0);
        tap(sheet, "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("女", text(r, R.id.resume_sex));
        address(r, 0, 0, 1);
        assertEquals("广东省深圳市南山区", text(r, R.id.resume_location));

        click(r.findViewById(R.id.resume_school));
        Intent eduIntent = next(r);
        EducationActivity edu = Robolectric.buildActivity(EducationActivity.class, eduIntent).setup().get();
        save(edu, "请认真填写学历信息");
        ((EditText) edu.findViewById(R.id.resume_school_name)).setText("深圳大学");
        ((EditText) edu.findViewById(R.id.resume_major_name)).setText("计算机");
        pick(edu, R.id.resume_education, 2);
        pick(edu, R.id.resume_year, 2015);
        assertEquals("本科", text(edu, R.id.resume_education));
        assertTrue(text(edu, R.id.resume_year).startsWith("2015-"));
        // Saving finishes the education screen. The shadow then hands its result intent to the
        // resume screen, paired with the intent that launched it.
        click(edu.findViewById(R.id.title_right_text));
        assertTrue(edu.isFinishing());
        shadowOf(r).receiveResult(eduIntent, Activity.RESULT_OK, shadowOf(edu).getResultIntent());
        assertEquals("深圳大学", text(r, R.id.resume_school));

        // With these permissions granted, tapping the portrait goes straight to the content
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
        click(r.findViewById(R.id.resume_change_portrait));
        Intent chooser = next(r);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // A 64×64 PNG written to the cache dir stands in for the picked image, delivered as a file
        // URI.
        File png = new File(r.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(r).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The stored address must point into the test server's upload files and end in .jpg even
        // though a PNG was picked.
        waitFor(() -> UserUtil.getUserPIC().startsWith(server.baseUrl() + "files/upload_"));
        assertTrue(UserUtil.getUserPIC().endsWith(".jpg"));

        ((EditText) r.findViewById(R.id.resume_wx)).setText("wx_2024");
        ((EditText) r.findViewById(R.id.resume_experience)).setText("做过两年家教");
        // Six characters are counted and shown with two spaces before 字.
        assertEquals("6  字", text(r, R.id.resume_experience_size));
        save(r, "保存成功");

        // Clearing the local portrait means the reopened screen must get it from the saved resume.
        UserUtil.saveUserPIC("");
        ResumeActivity again = open();
        assertEquals("女", text(again, R.id.resume_sex));
        assertEquals("20", text(again, R.id.resume_age));
        assertEquals("广东省深圳市南山区", text(again, R.id.resume_location));
        assertEquals("学生党", text(again, R.id.resume_job));
        assertEquals("深圳大学", text(again, R.id.resume_school));
        assertEquals("wx_2024", text(again, R.id.resume_wx));
        assertEquals("做过两年家教", text(again, R.id.resume_experience));
        ImageView face = again.findViewById(R.id.resume_portrait);
        Drawable.ConstantState placeholder = again.getDrawable(R.drawable.nan).getConstantState();
        // The poll passes only when the portrait shows a drawable other than the nan placeholder.
        waitFor(() -> face.getDrawable() != null && face.getDrawable().getConstantState() != placeholder);
    }

    // ResumeActivity's save checks refuse in order: sex, age, address, job; nothing is stored until all are set.
    @Test
    public void saveChecks() throws Exception {
        signIn();
        ResumeActivity r = open();
        save(r, "请选择性别");
        pick(r, R.id.resume_sex, 0);
        save(r, "请选择年龄");
        pick(r, R.id.resume_age, 0);
        save(r, "请选择地址信息");
        address(r, 1, 0, 2);
        assertEquals("北京市北京市海淀区", text(r, R.id.resume_location));
        save(r, "请选择职业");
        // A second screen opened before the save succeeds still shows no sex, which proves the
        // refused saves stored nothing.
        assertEquals("", text(open(), R.id.resume_sex));
        pick(r, R.id.resume_job, 1);
        save(r, "保存成功");
        UserUtil.saveUserPIC("");
        ResumeActivity again = open();
        // Wheel value 0 gives 男 and 18, and job value 1 gives 上班族.
        assertEquals("男", text(again, R.id.resume_sex));
        assertEquals("18", text(again, R.id.resume_age));
        assertEquals("上班族", text(again, R.id.resume_job));
    }
}
