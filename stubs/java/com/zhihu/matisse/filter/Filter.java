// Stand-in for Matisse's Filter (the library is not served here): a check each chosen item passes
// through; filter returns null to accept it or the cause of refusal.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter checks; items of other types pass. */
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of constraintTypes(). */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            // This compares MIME strings, whereas Matisse checks the item's content URI.
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
