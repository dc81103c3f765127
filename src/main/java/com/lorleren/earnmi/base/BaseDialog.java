package com.lorleren.earnmi.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: the content comes from getContentView(), then initView() sets the
 * window up with setGravity, setIsHeightFull and setScreen.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Kept for setScreen, which reads the screen width from its resources.
     */
    protected Context mContext;

    public BaseDialog(BaseActivity context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before initView, so initView can already look up the layout's views.
        setContentView(getContentView());
        initView();
    }

    protected abstract int getContentView();

    protected abstract void initView();

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /**
     * true: the window is as tall as its whole content; false: it fills the screen height.
     */
    public void setIsHeightFull(boolean isHeightFull) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = isHeightFull ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * Sets the window width to the given share of the screen width, e.g. 1.0 for the full width.
     */
    public void setScreen(double widthShare) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: a 1080-pixel-wide screen and 0.8 give 864 pixels; the cast drops any fraction.
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * widthShare);
        getWindow().setAttributes(params);
    }
}
