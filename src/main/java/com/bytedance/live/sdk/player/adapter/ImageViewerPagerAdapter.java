/*
 * Pages through a list of image URLs in a ViewPager, creating one ImageView per page and loading
 * it through UIUtil. Each page's own view is also its key object. A tap is forwarded to an
 * optional listener. A long press shows a one-item dialog whose only entry saves the shown bitmap
 * to the album as JPEG and shows a toast on success.
 */
package com.bytedance.live.sdk.player.adapter;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.live.common.utils.ImageUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;

public class ImageViewerPagerAdapter extends PagerAdapter {

    private final List<String> mImageUrlList;
    /**
     * Created on the first long press and reused for later ones.
     */
    private AlertDialog.Builder builder;
    private View.OnClickListener imageClickListener;

    public ImageViewerPagerAdapter(List<String> data) {
        mImageUrlList = data;
    }

    @Override
    public int getCount() {
        return mImageUrlList == null ? 0 : mImageUrlList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself, so a page matches its key only by
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        onClickEvent(imageView);
        // Loading starts before the view is added to the container.
        UIUtil.loadImage(imageView, mImageUrlList.get(position));
        container.addView(imageView);
        // The container supplies the layout params when the view is added, which is why they are
        // read and changed only after addView.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * 处理图片点击事件和长按保存事件
     */
    private void onClickEvent(ImageView imageView) {
        imageView.setOnClickListener(v -> {
            if (imageClickListener != null) {
                imageClickListener.onClick(v);
            }
        });

        imageView.setLongClickable(true);
        // Returning true consumes the long press, so a tap is not also reported for it.
        imageView.setOnLongClickListener(v -> {
            if (builder == null) {
                builder = new AlertDialog.Builder(v.getContext(), R.style.TvuAlertDialog);
            }
            final String[] array = {LanguageManager.getInstance().getI18nString("save_picture")};
            // setItems runs on every long press, so the reused builder's item handler always
            // refers to the image view that was just pressed.
            builder.setItems(array, (dialog, which) -> {
                // Only a BitmapDrawable can be saved; a view showing no drawable or another
                // drawable type yields null and nothing is saved.
                Bitmap bitmap = imageView.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) imageView.getDrawable()).getBitmap() : null;
                if (bitmap != null) {
                    ImageUtils.save2AlbumWithPermission(bitmap, Bitmap.CompressFormat.JPEG, img -> {
                        // The success toast appears only when the save callback returns a non-null
                        // result.
                        if (img != null) {
                            ToastUtil.displayToast(LanguageManager.getInstance().getI18nString("save_picture_success"));
                        }
                    });
                }
            });
            builder.show();
            return true;
        });
    }

    /**
     * Removes the view returned by instantiateItem; the container is cast to ViewPager.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Replaces any earlier tap listener; null turns tap forwarding off.
     */
    public void setImageClickListener(View.OnClickListener l) {
        imageClickListener = l;
    }
}
