/*
 * Holds a pair of drawables, one for light mode and one for dark mode, for callers to pick by
 * theme; the two-argument constructor takes the light icon first.
 */
package com.bytedance.live.sdk.player.model;

import android.graphics.drawable.Drawable;

public class BDThemeIconModel {


    private Drawable darkModeIcon;
    private Drawable lightModeIcon;


    public BDThemeIconModel() {

    }

    public BDThemeIconModel(Drawable lightModeIcon, Drawable darkModeIcon) {
        this.lightModeIcon = lightModeIcon;
        this.darkModeIcon = darkModeIcon;
    }


    public Drawable getDarkModeIcon() {
        return darkModeIcon;
    }

    public Drawable getLightModeIcon() {
        return lightModeIcon;
    }

    public void setDarkModeIcon(Drawable darkModeIcon) {
        this.darkModeIcon = darkModeIcon;
    }

    public void setLightModeIcon(Drawable lightModeIcon) {
        this.lightModeIcon = lightModeIcon;
    }
}
