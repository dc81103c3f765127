// Stand-in for Matisse (com.zhihu.matisse), which is not served here: the choice is handed to the
// system image chooser (ACTION_GET_CONTENT) and obtainPathResult turns its answer into file paths,
// copying content Uris into the cache folder and dropping what the filters refuse.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Set by the last forResult: the app context and the filters that obtainPathResult applies. */
    static Context sContext;
    static List<Filter> sFilters = new ArrayList<>();

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The chosen files' paths, from the chooser's answer (one Uri, or several in its ClipData). */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String mimeType;
            File file;
            try {
                if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                    file = new File(uri.getPath());
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
                } else {
                    mimeType = sContext.getContentResolver().getType(uri);
                    file = copyToCache(uri, mimeType);
                }
            } catch (IOException e) {
                Log.e("Matisse", "cannot read " + uri, e);
                continue;
            }
            // Filters run only here, after the choice, and a refused file is dropped with a toast.
            // Real Matisse checks filters as the user taps items in its own gallery, so a refused
            // item never reaches obtainPathResult, which there just reads the path list from the
            // result extra.
            IncapableCause cause = check(new Item(mimeType, file.length()));
            if (cause != null) {
                Toast.makeText(sContext, cause.message, Toast.LENGTH_SHORT).show();
                continue;
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static IncapableCause check(Item item) {
        for (Filter filter : sFilters) {
            IncapableCause cause = filter.filter(sContext, item);
            if (cause != null) {
                return cause;
            }
        }
        return null;
    }

    private static File copyToCache(Uri uri, String mimeType) throws IOException {
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(sContext.getCacheDir(), "matisse");
        dir.mkdirs();
        // The copy gets a fresh name from the time and the Uri's hash, with "jpg" when the type
        // has no known extension. Real Matisse returns the media's own path rather than a copy, so
        // these files stay in the cache folder.
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode())
                + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream");
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
