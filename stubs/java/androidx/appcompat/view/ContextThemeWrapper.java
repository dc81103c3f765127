// Stand-in for appcompat's ContextThemeWrapper (appcompat is not in this build). Glide names it in
// DrawableDecoderCompat, which the JVM then refuses to verify, so every image with a placeholder
// crashed; on a device the class only fails softly and Glide falls back to plain resources, as it
// does here once AppCompatResources turns out to be missing.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, 0);
        getTheme().setTo(theme);
    }
}
