/*
 * Static helpers for analytics events, a phone-number check, image picking behind a permission
 * check, and image compression. Compressed output goes into the imgCache folder under
 * FileUtils.getCacheDir(). clearImageDiskCache deletes that same folder, along with Glide's disk
 * cache, when it is called from the main thread.
 */
package com.lorleren.earnmi.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.lorleren.earnmi.R;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.interfaces.LubanListener;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AppCommonUtils {

    /**
     * An event is sent only when map is null, using a new map whose sole entry is the user token
     * under "uid"; a non-null map results in no call.
     */
    public static void UMMD(Context context,String key,Map map){
        if(map==null){
            map = new HashMap<>();
            map.put("uid", UserUtil.getUserToken());
            MobclickAgent.onEventObject(context,key,map);
        }
    }

    /***
     * 验证手机号码是否正确
     * @param phone
     * @return
     */
    public static boolean isNotPhone(String phone) {
        // Returns true when the text does not start with "1" or has fewer than 11 characters. An
        // 11-character string starting with "1" passes, and so do longer ones. A null phone throws
        // NullPointerException.
        if (!phone.startsWith("1") || phone.length() < 11)
            return true;
        return false;
    }


    public static void openImg(final BaseActivity activity, int requestCodeChoose, final int numberPhoto) {
        // A count below one returns before any permission check or picker launch.
        if (numberPhoto < 1) {
            return;
        }

        activity.permissionsUtils.checkPermissions(activity, Constants.PHOTO_PERMISSION, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissions() {

                // Runs only after permission is granted. The picker allows JPEG, PNG, BMP and
                // WEBP, up to numberPhoto items, and camera capture through the package's
                // fileprovider authority. It returns its result to the activity under
                // requestCodeChoose.
                Matisse.from(activity)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                        .countable(true)
                        .theme(R.style.Matisse)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, FileUtils.getPackageName() + ".fileprovider"))
                        .maxSelectable(numberPhoto)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(requestCodeChoose);
            }

            @Override
            public void refusePermissions() {
                ToastUtil.show("请允许使用权限");
            }
        });

    }

    public static void clearImageDiskCache(final Context context) {
        try {
            // Glide's disk cache must be cleared off the main thread. From the main thread, the
            // work therefore moves to a ThreadUtils thread, which also deletes imgCache and shows
            // a toast. From any other thread, only Glide's disk cache is cleared.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new ThreadUtils().getThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        FileUtils.deleteDirWihtFile(new File(FileUtils.getCacheDir() + "/imgCache"));
                        ToastUtil.show("给您腾出一些空间呢~");
                    }
                });

            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 压缩文件
     *
     * @param files
     * @param lubanListener
     * @param <T>
     */
    public static <T> void lubanCompression(final Context context, List<T> files, final LubanListener lubanListener) {
        String targetDir = FileUtils.getCacheDir() + "/imgCache";
        // If the folder cannot be created, the user is told to choose again and no compression
        // starts.
        if (!FileUtils.createDirs(targetDir)) {
            ToastUtil.show("图片上传失败，请重新选择");
            return;
        }
        Luban.with(context)
                .load(files)
                .setTargetDir(targetDir)// 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false excludes a path from compression; this applies to empty
                        // paths and to any name ending in .gif, in any letter case.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        LogUtils.e("onStart");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Called once per compressed file, so three images yield up to three
                        // callbacks. Failures are only logged, and lubanListener hears nothing
                        // about them.
                        if (lubanListener != null)
                            lubanListener.onSuccess(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("失败了" + e);
                    }
                }).launch();

    }


}
