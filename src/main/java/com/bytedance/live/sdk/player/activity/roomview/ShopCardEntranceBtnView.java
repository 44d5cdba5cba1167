/*
 * A FrameLayout button that shows the shopping-card icon, opens a MenuMultiPageDialog with page
 * type 2 when clicked, and follows the room's menu data to decide whether it is shown and which
 * icon it draws. The constructors all funnel into init, which inflates the bound layout, takes the
 * menu data manager from the current TVULiveRoomServer and registers one shared listener on its
 * data observer. That listener reacts to only two property ids: menu page list changes toggle
 * visibility, and vertical icon URL changes reload the icon. Attaching to a window adds the same
 * listener again, and detaching removes it.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewShopCardEntranceBtnBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.MenuMultiPageDialog;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

public class ShopCardEntranceBtnView extends FrameLayout {

    TVULiveRoomServer mServer;
    MenuDataManager   menuDataManager;
    TvuViewShopCardEntranceBtnBinding binding;

    public ShopCardEntranceBtnView(@NonNull Context context) {
        this(context, null);
    }

    public ShopCardEntranceBtnView(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCardEntranceBtnView(@NonNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_view_shop_card_entrance_btn, this, true);
        // The server is read from the global holder and dereferenced on the next line, so a server
        // must exist before this view is constructed.
        mServer = TVULiveRoomServer.Holder.getServer();
        menuDataManager = mServer.getMenuDataManager();
        // A drawable from CustomSettings overrides the layout's icon at once and also wins over
        // any URL delivered later (see updateImageView).
        if (CustomSettings.Holder.mSettings.getShoppingCardIcon() != null) {
            binding.shoppingCardMenuIv.setImageDrawable(CustomSettings.Holder.mSettings.getShoppingCardIcon());
        }
        this.setOnClickListener(view -> {
            // The server is checked again at click time, so a click after the room server is gone
            // does nothing instead of opening the dialog.
            if (TVULiveRoomServer.Holder.getServer() == null) {
                return;
            }
            new MenuMultiPageDialog(getContext(), 2).show();
        });
        menuDataManager.getDataObserver().addListener(menuPageModelObservableDataListener);
    }

    /**
     * Java runs field initializers right after super() returns in the three-argument constructor
     * and before init(), so this listener is already non-null when init registers it.
     */
    ObservableDataListener<MenuPageModel> menuPageModelObservableDataListener = new ObservableDataObserver<MenuPageModel>() {

        @Override
        public void onDataChanged(MenuPageModel target, int propertyId) {
            super.onDataChanged(target, propertyId);
            if (propertyId == BR.menuPageList) {
                // Visible only while the menu page list contains type 2, the same page type the
                // click opens; otherwise GONE, so it takes no layout space.
                setVisibility(target.containsMenuPageType(2) ? VISIBLE : GONE);
            } else if (propertyId == BR.verticalIconUrl) {
                VerticalIconUrl url = target.getVerticalIconUrl();
                // A missing icon URL object leaves the current image untouched rather than
                // resetting it to the default.
                if (url == null) {
                    return;
                }
                String shopCardIconUrl         = url.getProductCardIconUrl();
                ImageView shoppingCardMenuIv   = binding.shoppingCardMenuIv;
                updateImageView(shoppingCardMenuIv, CustomSettings.Holder.mSettings.getShoppingCardIcon(), R.mipmap.tvu_shopcard_icon, shopCardIconUrl);
            }
        }

    };

    /**
     * Picks the image by precedence: custom drawable, then the remote URL, then the bundled
     * default. The default is used when the URL is empty and also when the remote load fails. For
     * example, with no custom icon and a URL that fails to load, the view ends up on
     * tvu_shopcard_icon.
     */
    private void updateImageView(ImageView imageView, Drawable customImg, int defaultImg, String url) {
        if (customImg != null) {
            imageView.setImageDrawable(customImg);
        } else {
            if (StringUtils.isEmpty(url)) {
                imageView.setImageResource(defaultImg);
                return;
            }
            ImageLoadWrapper.getImageLoad(url, imageView)
                            .addImageLoadCallback(new ImageLoadCallback() {
                                @Override
                                public void onLoadSuccess() { }

                                @Override
                                public void onLoadFail(@NonNull Exception error) {
                                    imageView.setImageResource(defaultImg);
                                }
                            }).startLoad();
        }
    }

    /**
     * 获取 View 中购物车的 Drawable
     */
    public Drawable getShopCarDrawable() {
        // Returns whatever drawable is set at the time of the call: the custom icon, the layout's
        // image, the default or a loaded remote image.
        return binding.shoppingCardMenuIv.getDrawable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered again on every attach, so the view keeps receiving menu
        // updates after it is detached and re-attached.
        menuDataManager.getDataObserver().addListener(menuPageModelObservableDataListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener on detach stops menu updates from reaching a view that is off
        // screen.
        menuDataManager.getDataObserver().removeListener(menuPageModelObservableDataListener);
    }

}
