// Stand-in for Matisse's Item (the library is not served here): one chosen file, as the filters
// see it.
package com.zhihu.matisse.internal.entity;

public class Item {

    public final String mimeType;
    public final long size;

    public Item(String mimeType, long size) {
        this.mimeType = mimeType;
        this.size = size;
    }
}
