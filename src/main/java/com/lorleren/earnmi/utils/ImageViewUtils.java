/*
 * Loads images into ImageViews and into bitmaps through Glide. Most display methods first issue a
 * preload request and then a display request for the same model. Their RequestOptions come from
 * getOptions, which sets fit-center scaling, high priority, no hardware bitmaps and no animation.
 * displayImage and the four-argument displayRoundedImage turn a relative String path into a CDN
 * URL before loading. The rounded and fillet variants add a centre crop followed by a circle or
 * rounded-corner transform, and every display method returns at once on a null Context.
 */
package com.lorleren.earnmi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.ExecutionException;

/**
 * 图片加载工具类
 */

public class ImageViewUtils {

    /**
     * 设置 加载图片的类型-图片加载类型
     *
     * @return
     */
    public static RequestOptions getOptions(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        // A value of -1 becomes resource id 0 for both the placeholder and the error image, and
        // any other id is used as given. Memory caching stays on, and DiskCacheStrategy.ALL stores
        // both the source data and the decoded result.
        options.placeholder(placeholder == -1 ? 0 : placeholder)
                .error(error == -1 ? 0 : error)
                .fitCenter()
                .skipMemoryCache(false) // 是否跳过内存缓存，默认false
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 磁盘缓存策略
                .priority(Priority.HIGH)
                .disallowHardwareConfig()
                .dontAnimate();
        return options;
    }

    public static RequestOptions getOptions(ImageView imageView, int error) {
        RequestOptions options = new RequestOptions();
        // The view's current drawable becomes the placeholder, so the old picture stays on screen
        // until the new one arrives. No error image is set, and only the transformed resource is
        // written to disk.
        options.placeholder(imageView.getDrawable())
                .fitCenter()
                .skipMemoryCache(false) // 是否跳过内存缓存，默认false
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 磁盘缓存策略
                .priority(Priority.HIGH)
                .disallowHardwareConfig()
                .dontAnimate();
        return options;
    }

    public static RequestOptions getOptions() {
        // Shorthand for getOptions(-1, -1), which sets no placeholder or error image id.
        return getOptions(-1, -1);
    }

    public static void displayImage(Context context, Object path, ImageView imageView) {
        if (context == null) return;
        // Passes -1 as the placeholder, which getOptions turns into resource id 0.
        displayImage(context, path, imageView, -1);
    }

    public static void displayImageOneImgWithDifferentImg(Context context, Object path, ImageView imageView) {
        if (context == null) return;
        // Unlike displayImage, the path is loaded exactly as given, with no CDN prefix.
        Glide.with(context).load(path).apply(getOptions(imageView, -1)).preload();
        Glide.with(context).load(path).apply(getOptions(imageView, -1)).into(imageView);
    }

    /**
     * 显示图片
     *
     * @param context :  上下文
     * @param path:    本地地址或者网络地址资源 (离线模式下只能显示本地)
     * @param imageView :  控件
     */
    public static void displayImage(Context context, Object path, ImageView imageView, int placeholder) {
        if (context == null) return;
        if (path instanceof String) {
            String sPath = (String) path;
            // Local files ("/storage" paths, as in displayRoundedImage) are not prefixed.
            if (!(sPath.startsWith("http") || sPath.startsWith("HTTP") || sPath.startsWith("/storage"))) {
                path = "https://cdn.images.example/" + path;
            }
        }
        // The preload warms Glide's caches with the same model and options, and the into call then
        // shows the image in the view; placeholder also serves as the error image.
        Glide.with(context).load(path).apply(getOptions(placeholder, placeholder)).preload();
        Glide.with(context).load(path).apply(getOptions(placeholder, placeholder)).into(imageView);
    }

    /**
     * 显示gif图片
     *
     * @param context :  上下文
     * @param path:    本地地址或者网络地址资源 (离线模式下只能显示本地)
     * @param imageView :  控件
     */
    public static void displayGifImage(Context context, Object path, ImageView imageView) {
        if (context == null) return;
        Glide.with(context).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only animated GIF results get a loop count, and Integer.MAX_VALUE keeps them
                // repeating practically without end; static drawables are left alone.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(Integer.MAX_VALUE);
                }
                // Returning false in both callbacks lets Glide carry on with its normal handling,
                // setting the resource or the error state on the target.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    public static void displayRoundedImage(Context context, Object path, ImageView imageView, int placeholder) {
        if (context == null) return;
        if (path instanceof String) {
            String sPath = (String) path;
            // Same rewrite rule as displayImage: strings not starting with "http", "HTTP" or
            // "/storage" get the CDN base prepended.
            if (!sPath.startsWith("http") & !(sPath.startsWith("HTTP") || sPath.startsWith("/storage"))) {
                path = "https://cdn.images.example/" + path;
            }
        }
        // 先预加载，再居中裁剪为圆形显示
        Glide.with(context.getApplicationContext()).load(path).apply(getOptions(placeholder, placeholder)).preload();

        RequestOptions options = getOptions(placeholder, placeholder);
        // Transforms apply in order: the image is first centre-cropped to fill the view, then
        // clipped to a circle.
        options.transform(new CenterCrop(), new CircleCrop());
        // The application context ties these requests to the app's lifetime rather than to the
        // calling screen's, so they are not cancelled when that screen stops.
        Glide.with(context.getApplicationContext()).load(path).apply(options).into(imageView);
    }

    public static void displayRoundedImage(Context context, Object path, ImageView imageView, int placeholder, int error) {
        if (context == null) return;
        // This overload does no path rewriting. Its preload uses the default options while the
        // display request uses the placeholder options, so the two requests carry different
        // options.
        Glide.with(context.getApplicationContext()).load(path).apply(getOptions()).preload();

        RequestOptions options = getOptions(placeholder, placeholder);
        options.transform(new CenterCrop(), new CircleCrop());
        Glide.with(context.getApplicationContext()).load(path).apply(options).into(imageView);
    }

    public static void displayFilletImage(Context context, Object path, ImageView imageView, int placeholder, int size) {
        if (context == null) return;
        Glide.with(context).load(path).apply(getOptions()).preload();

        RequestOptions options = getOptions(placeholder, placeholder);
        // The size is converted through ScreenUtil.dip2px to get the corner radius; if that gives
        // 0 or less, for example for size 0, the radius falls back to 5.
        int dp2px = ScreenUtil.dip2px(context, size);
        options.transform(new CenterCrop(), new RoundedCorners(dp2px > 0 ? ScreenUtil.dip2px(context, size) : 5));

        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public static void displayCustomImage(Context context, Object path, BitmapListener listener) {
        if (context == null) return;
        // The bitmap arrives asynchronously through the SimpleTarget, and with a null listener the
        // decoded bitmap is simply dropped.
        Glide.with(context).asBitmap().apply(getOptions()).load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null)
                    listener.onSetBitmap(resource);
            }
        });
    }

    public static Bitmap getBitmap(Context context, Object imgUrl) throws ExecutionException, InterruptedException {
        // submit().get() blocks the calling thread until Glide finishes, so this must run off the
        // main thread; a failed load surfaces as ExecutionException.
        return Glide.with(context).asBitmap().load(imgUrl).submit().get();
    }

    public interface BitmapListener {
        /**
         * Receives the bitmap decoded by displayCustomImage.
         */
        void onSetBitmap(Bitmap resource);
    }
}
