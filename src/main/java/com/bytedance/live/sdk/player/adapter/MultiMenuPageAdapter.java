/*
 * Builds the pages of a ViewPager from a list of SingleMenuPage entries, one view per entry chosen
 * by its type. instantiateItem creates and attaches a new view, destroyItem detaches it, and the
 * view itself serves as the page key. updateData swaps the list and, because getItemPosition
 * returns POSITION_NONE, makes the pager rebuild every page.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.view.menu.EmbeddedLinkedView;
import com.bytedance.live.sdk.player.view.menu.RichTextView;
import com.bytedance.live.sdk.player.view.menu.ShopCardView;

import java.util.List;

public class MultiMenuPageAdapter extends PagerAdapter {

    private List<SingleMenuPage> singleMenuPages;
    private final Context context;

    public MultiMenuPageAdapter(Context context, List<SingleMenuPage> singleMenuPages) {
        this.context = context;
        this.singleMenuPages = singleMenuPages;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is built on every call, so page views are never reused; position must lie in
        // 0..getCount()-1 or List.get throws.
        View childView = generatePage(singleMenuPages.get(position));
        // A freshly built view has no parent, so it is added filling the container;
        // ViewGroup.addView throws for a child already attached elsewhere.
        if (childView.getParent() == null) {
            container.addView(childView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return childView;
    }

    // Page types: 1 rich text, 2 shop card, 7 embedded link; anything else gets an empty view
    private View generatePage(SingleMenuPage page) {
        int pageType = page.getType();
        View childView;
        switch (pageType) {
            case 2:
                childView = getShopCardPage(page);
                break;
            case 1:
                childView = getRichTextPage(page);
                break;
            case 7:
                childView = getEmbeddedLinkedView(page);
                break;
            default:
                childView = new View(context);
                break;
        }
        return childView;
    }

    private View getShopCardPage(SingleMenuPage page) {
        ShopCardView view = new ShopCardView(context);
        // The server index is passed as its decimal string, so 3 becomes "3".
        view.setServerIndex(String.valueOf(page.getServerIndex()));
        return view;
    }

    private View getRichTextPage(SingleMenuPage page) {
        RichTextView view = new RichTextView(context, String.valueOf(page.getServerIndex()));
        return view;
    }

    private View getEmbeddedLinkedView(SingleMenuPage page) {
        EmbeddedLinkedView view = new EmbeddedLinkedView(context, String.valueOf(page.getServerIndex()));
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        // Reads the current list, so the count follows whatever updateData last stored.
        return singleMenuPages.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for any object makes notifyDataSetChanged destroy and re-create
        // all pages instead of keeping existing ones.
        return POSITION_NONE;
    }

    public void updateData(List<SingleMenuPage> menuPages) {
        // The caller's list is held directly, so later changes to it show up in getCount and
        // instantiateItem.
        this.singleMenuPages = menuPages;
        notifyDataSetChanged();
    }
}
