// Stand-in for androidx.databinding:databinding-adapters' ProgressBarBindingAdapter (not served):
// android:progress as the generated bindings set it.
package androidx.databinding.adapters;

import android.widget.ProgressBar;

public class ProgressBarBindingAdapter {
    public static void setProgress(ProgressBar view, int progress) {
        view.setProgress(progress);
    }
}
