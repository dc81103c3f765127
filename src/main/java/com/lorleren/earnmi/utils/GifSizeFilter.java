package com.lorleren.earnmi.utils;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Collections;
import java.util.Set;

/**
 * Image chooser filter: a GIF larger than maxSize bytes cannot be picked. The width and height
 * arguments are the chooser's usual minimums; only the size is checked.
 */
public class GifSizeFilter extends Filter {
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        // minWidth and minHeight are not kept.
        this.maxSize = maxSize;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return Collections.singleton(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (needFiltering(context, item) && item.size > maxSize) {
            // Integer division: a maxSize of 5 * 1024 * 1024 reads "5MB", and any maxSize under
            // 1MB reads "0MB".
            return new IncapableCause("GIF图片不能超过" + maxSize / 1024 / 1024 + "MB");
        }
        return null;
    }
}
