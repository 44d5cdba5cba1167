/*
 * Puts a full-size ViewPager over an ImageViewerPagerAdapter and an IndexUI counter, then keeps
 * the counter in step with the pager through a page-change listener. Click handling goes straight
 * through to the adapter.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.sdk.player.adapter.ImageViewerPagerAdapter;

import java.util.List;

/**
 * Pages through images (a long press offers to save one) with an "n/m" index over them, starting
 * at currentPos.
 */
public class ImageViewer extends FrameLayout {
    private final ImageViewerPagerAdapter adapter;

    public ImageViewer(Context context, List<String> urls, int currentPos) {
        super(context);
        ViewPager pager = new ViewPager(context);
        adapter = new ImageViewerPagerAdapter(urls);
        pager.setAdapter(adapter);
        // The start page is set before the listener is added, so it fires no onPageSelected; the
        // counter gets currentPos from handleIndexUI instead.
        pager.setCurrentItem(currentPos);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        IndexUI indexUI = new IndexUI(context);
        indexUI.handleIndexUI(this, currentPos, urls.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is the pager's item index, counted the same way as currentPos.
                indexUI.updateIndex(position);
            }
        });
    }

    public void setImageClickListener(View.OnClickListener listener) {
        adapter.setImageClickListener(listener);
    }
}
