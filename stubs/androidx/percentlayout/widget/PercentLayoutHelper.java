// Stand-in for androidx.percentlayout (not served): the percentages a child of PercentFrameLayout
// asks for, as fractions of the parent's size (negative: not set).
package androidx.percentlayout.widget;

public class PercentLayoutHelper {

    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
    }
}
