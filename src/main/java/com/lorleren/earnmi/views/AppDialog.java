/*
 * Shows a two-button confirmation dialog from R.layout.dialog_app, whose TextViews ButterKnife
 * binds in initView. Callers fill in the title, content and button text through the setters and
 * register a DialogListener. The bound click handler passes each button tap to that listener and
 * then dismisses the dialog. Every setter checks its view for null, so a call made before binding
 * is dropped instead of throwing.
 */
package com.lorleren.earnmi.views;

import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseDialog;
import com.lorleren.earnmi.utils.TextForntUtil;

public class AppDialog extends BaseDialog {

    private BaseActivity mContext;
    /**
     * Optional: when it is null, a button tap only dismisses the dialog.
     */
    private DialogListener listener;

    /**
     * Callbacks for the two buttons; each one runs before the dialog dismisses itself.
     */
    public interface DialogListener {
        void cancel();

        void sure();
    }

    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    TextView dialogContent;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_sure)
    TextView dialogSure;

    public AppDialog(BaseActivity context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void initView() {
        // An outside tap closes the dialog without calling either listener method, because the
        // listener is only reached from onViewClicked.
        setIsHeightFull(true);
        setScreen(1.0);
        setCanceledOnTouchOutside(true);
        // The dialog is both the binding target and the source, so views are looked up in its own
        // window; until this line runs, the four TextView fields are null.
        ButterKnife.bind(this, this);
    }

    public void setDialogTitle(String title) {
        if (dialogTitle != null) {
            dialogTitle.setText(title);
        }
    }

    public void setDialogContent(String content) {
        if (dialogContent == null) return;

        dialogContent.setText(content);
    }

    public void setDialogContent(String content, int padding) {
        if (dialogContent == null) return;

        dialogContent.setText(content);
    }

    /**
     * Left-aligns the content and replaces it with a fixed notice returned by
     * TextForntUtil.setLunachConeal, discarding any text set earlier.
     */
    public void setDialogContent1() {
        if (dialogContent == null) return;
        dialogContent.setGravity(Gravity.LEFT);

        dialogContent.setText(TextForntUtil.setLunachConeal("请你务必审慎阅读、充分理解“服务协议”和隐私政策各条款，包括但不限于：\n" +
                "为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n" +
                "(1)《隐私政策》中关于个人设备用户信息的收集和使用的说明\n" +
                "(2)《隐私政策》中与第三方SDK类服务商数据共享，相关信息收集的使用说明\n" +
                "你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。"));

        // Without LinkMovementMethod, clickable spans in the returned text would not respond to
        // taps.
        dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setDialogCancel(String cancel) {
        if (dialogCancel == null) return;
        dialogCancel.setText(cancel);
    }

    public void setDialogCancelTextColor(int color) {
        if (dialogCancel == null) return;
        // color must be a color resource id, which is resolved against the activity given to the
        // constructor; a raw ARGB value would not resolve.
        dialogCancel.setTextColor(ContextCompat.getColor(mContext, color));
    }

    public void setDialogSure(String sure) {
        if (dialogSure == null) return;
        dialogSure.setText(sure);
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_sure})
    public void onViewClicked(View view) {
        // In both branches the listener runs first and dismiss follows, so the callback fires
        // while the dialog is still showing.
        switch (view.getId()) {
            case R.id.dialog_cancel:
                if (listener != null)
                    listener.cancel();
                dismiss();
                break;
            case R.id.dialog_sure:
                if (listener != null)
                    listener.sure();
                dismiss();
                break;
        }
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_app;
    }
}
