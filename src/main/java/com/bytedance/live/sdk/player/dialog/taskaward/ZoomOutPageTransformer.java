/*
 * Scales ViewPager pages by their offset from the center: the centered page keeps full size, and
 * neighbours shrink linearly down to SCALE_MAX.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {


    final float SCALE_MAX = 0.727f; // 最小缩放比例
    final float ALPHA_MAX = 0.5f; // 最小透明度
    @Override
    public void transformPage(View page, float position) {
        // 透明度按位置线性变化，目前只计算不应用
        float alphaFactor = (position < 0 ? position * 0.5f : position * -0.5f) + 1;

        // 中间页为1，向两侧线性缩小，最小为 SCALE_MAX
        float scaleFactor = Math.max((position < 0 ? 0.273f : -0.273f) * position + 1, SCALE_MAX);

        Math.max(alphaFactor, ALPHA_MAX);

        // For example, position 0.5 gives 0.8635, position ±1 gives 0.727, and position -2 gives
        // 0.454, which is clamped up to 0.727.
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

    }
}
