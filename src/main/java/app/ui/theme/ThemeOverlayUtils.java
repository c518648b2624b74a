/*
 * Wraps a context in the theme overlay named by materialThemeOverlay, resolved from the given
 * attributes and default style, and then applies any theme set by android:theme or the library
 * theme attribute on top of it. The original context comes back unchanged when no overlay is set,
 * or when it is already a ContextThemeWrapper for that same overlay, which stops repeated
 * wrapping.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.appsflyer.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayUtils {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {milenix.aviawin.gameline.R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context themedContext;
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        int resourceId = overlayArray.getResourceId(0, 0);
        // TypedArray instances are pooled, so this one is recycled as soon as the id is read.
        overlayArray.recycle();
        boolean alreadyWrapped = true;
        if (!(context instanceof ContextThemeWrapper) || ((ContextThemeWrapper) context).getThemeResId() != resourceId) {
            alreadyWrapped = false;
        }
        if (resourceId == 0 || alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, resourceId);
        // Read from the original context, so the theme attributes on the view itself are found.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId2 = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        // The platform theme attribute wins over the library one.
        if (resourceId2 != 0) {
            themedContext = wrapper;
        } else {
            resourceId2 = resourceId3;
            themedContext = wrapper;
        }
        if (resourceId2 != 0) {
            // applyStyle with force true lets the view's own theme override values from the
            // overlay.
            themedContext.getTheme().applyStyle(resourceId2, true);
        }
        return wrapper;
    }
}
