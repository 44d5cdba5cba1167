/*
 * Holds the app-wide widget theme, shallow (0) or dark (1), in a lazily created singleton. It
 * notifies listeners registered through BaseObserver whenever the mode actually changes.
 */
package com.bytedance.live.common.widget.ui;

import com.bytedance.live.common.interfaces.BaseObserver;

public class WidgetThemeModel extends BaseObserver<WidgetThemeModel.OnThemeChangeListener> {

    public static final int THEME_SHALLOW_COLOR = 0;
    public static final int THEME_DARK_COLOR = 1;

    private int themeMode = THEME_SHALLOW_COLOR;

    public interface OnThemeChangeListener {
        void onThemeChange(int newMode);
    }

    /**
     * The nested holder delays creating the model until getInstance first touches Holder, and
     * class initialisation runs that creation once.
     */
    public static class Holder {
        public static WidgetThemeModel mModel = new WidgetThemeModel();

        private Holder() {
        }
    }

    private WidgetThemeModel() {
    }

    public static WidgetThemeModel getInstance() {
        return Holder.mModel;
    }

    public int getThemeMode() {
        return themeMode;
    }

    public void setThemeMode(int themeMode) {
        // Setting the same mode again returns here, so listeners fire only on a real change. No
        // range check is made, so any int is stored and passed to listeners.
        if (this.themeMode == themeMode) {
            return;
        }

        this.themeMode = themeMode;
        traverseListener(listener -> listener.onThemeChange(this.themeMode));
    }
}
