// Stand-in for the data-binding base adapters library (androidx.databinding:databinding-adapters),
// which no registry reachable here serves. The android:background adapter that bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
