/*
 * Tracks open BaseActivity instances in one static stack with the newest on top. addActivity
 * pushes onto the stack, and the finish and pop methods remove from it. Lookups scan from the top,
 * so the most recent instance of a class wins. The bulk finish methods repeatedly take the top
 * entry, finish it and remove it until their stop condition holds.
 */
package com.lorleren.earnmi.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

import com.lorleren.earnmi.base.BaseActivity;

import java.util.Stack;

public class ActivityManagerUtil {
    /**
     * Public and non-final, so code outside this class can read, change or replace the stack
     * directly.
     */
    public static Stack<BaseActivity> activityStack = new Stack<>();

    public static ActivityManagerUtil activityManagerUtil = new ActivityManagerUtil();

    public static ActivityManagerUtil getInstance() {
        return activityManagerUtil;
    }

    private ActivityManagerUtil() {
    }

    /**
     * 将指定Activity移出栈
     *
     * @param activity
     */
    public void popActivity(BaseActivity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /*** 返回Activity
     * @param activityP <?>
     */
    public BaseActivity getActivity(Class<? extends BaseActivity> activityP) {
        // Scans from the top down, so when several instances of one class are open the newest is
        // returned; returns null when none matches.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(activityP)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * 销毁关闭指定的Activity
     *
     * @param activityP <?>
     */
    public void finishActivity(Class<? extends BaseActivity> activityP) {
        BaseActivity activity;
        if (((activity = getActivity(activityP)) != null)) {
            activity.finish();
            // Removed right after finish() so that later lookups and loops no longer see it.
            activityStack.remove(activity);
        }

    }

    /**
     * 销毁关闭指定的Activity
     *
     * @param activity BaseActivity
     */
    public void finishActivity(BaseActivity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 返回栈顶Activity
     *
     * @return BaseActivity
     */
    public BaseActivity currentActivity() {
        return activityStack.empty() ? null : activityStack.lastElement();
    }

    /**
     * 添加Activity 压入栈
     *
     * @param activity BaseActivity
     */
    public void addActivity(BaseActivity activity) {
        // Guards against the public field having been set to null elsewhere.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束除某个Activity之外的全部
     *
     * @param activityP <?>
     */
    public void finishAllActivityExceptOne(Class<? extends BaseActivity> activityP) {
        // Works from the top down. With A, B, C pushed in that order and B kept, C is finished;
        // then B is on top and the loop returns, leaving A and B open.
        while (!activityStack.empty()) {
            BaseActivity activity = currentActivity();
            if (activity.getClass().equals(activityP)) {
                return;
            }
            // finishActivity removes the entry, which is what lets the loop advance.
            finishActivity(activity);
        }
    }

    /**
     * end All Activity Of stack
     */
    public void finishAllActivity() {
        while (!activityStack.empty()) {
            BaseActivity activity = currentActivity();
            finishActivity(activity);
        }
    }

    /**
     * 获取栈顶activity
     *
     * @return activity
     */
    public BaseActivity getTopActivity() {
        if (activityStack == null || activityStack.isEmpty())
            return null;
        return activityStack.get(activityStack.size() - 1);

    }

    /***
     * 打开新的activity 不销毁当前activity
     */
    public void openActivity(BaseActivity mBaseActivity, Class<? extends BaseActivity> mClass) {
        mBaseActivity.startActivity(new Intent(mBaseActivity, mClass));
    }

    public void openActivity(Class<? extends BaseActivity> mClass) {
        // currentActivity() is called twice and returns null on an empty stack, so this overload
        // needs at least one tracked activity.
        currentActivity().startActivity(new Intent(currentActivity(), mClass));
    }

    /**
     * param mContext  当前 BaseActivity
     * return 返回activity是否已销毁或正在结束
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean isDestroy(BaseActivity mContext) {
        // && binds tighter than ||, so isDestroyed() is consulted only on API 17 and above, and
        // only after the null and finishing checks fail.
        return mContext == null || mContext.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mContext.isDestroyed();
    }
}
