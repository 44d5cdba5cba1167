// Stand-in for androidx.databinding:databinding-adapters' ImageViewBindingAdapter (not served):
// android:src with a Drawable, as the generated bindings set it.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
