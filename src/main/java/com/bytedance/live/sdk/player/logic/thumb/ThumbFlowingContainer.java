/*
 * Plays the floating like animation. Each startAnimation call takes an ImageView from a reuse
 * pool, tilts it 30 degrees left or right, and gives it the next icon in turn. It then adds the
 * view at the bottom centre of the inner frame and sends it up a randomly chosen Bézier path while
 * a scale animator from resources runs alongside. When the path animation ends, the view is
 * detached and put back in the pool for later calls. A separate combo row shows the combo count
 * and can be shown or hidden by the caller.
 */
package com.bytedance.live.sdk.player.logic.thumb;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.interfaces.ITVUMultipleDrawableListener;
import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.ViewHelper;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThumbFlowingContainer extends FrameLayout {

    private final String TAG = "ThumbFlowingContainer";
    private Random mRandom;
    private LinearLayout mComboLinearlayout;
    private TextView mComboCountTextView;
    private ThumbManager thumbManager;
    /**
     * Counts started animations and picks the icon by modulo, so the icons are used in turn.
     */
    private int mDrawableIndex = 0;
    /**
     * Sign multiplier for the tilt: a random entry times 30 gives -30 or +30 degrees.
     */
    private int[] mRotate = {-1, 1};
    private List<ImageView> mImageViewList;
    /**
     * Value in dp; createPath converts it to pixels and subtracts it from the container height to
     * get the path's start Y.
     */
    private int mFlowingImageViewHeigth = 38;//所有飘动图片距离底部的高度.
    private int[] drawables = {R.mipmap.tvu_thumb_flowing1, R.mipmap.tvu_thumb_flowing2, R.mipmap.tvu_thumb_flowing3,
            R.mipmap.tvu_thumb_flowing4, R.mipmap.tvu_thumb_flowing5};
    /**
     * Index of the column used for the previous path. It starts at 0, so the first path can never
     * use column 0.
     */
    private int mLastRandomNum;


    public ThumbFlowingContainer(Context context) {
        super(context);
        init();
    }

    public ThumbFlowingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThumbFlowingContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private FrameLayout mAnimationImageViewFrameLayout;

    /**
     * Reuses the last pooled view when one exists; otherwise it creates a new view. Views return
     * to the pool through removeFlowingImageView.
     */
    private ImageView getFlowingImageView(Context context) {
        ImageView imageView;
        if (mImageViewList.isEmpty()) {
            imageView = new ImageView(context);
        } else {
            imageView = mImageViewList.remove(mImageViewList.size() - 1);
        }
        return imageView;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_thumb_flowing_containter, this, true);
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server != null) {
            thumbManager = server.getThumbManager();
        }
        mComboLinearlayout = findViewById(R.id.tvu_thumb_combo_linearlayout);
        mComboCountTextView = findViewById(R.id.tvu_thumb_combo_textview);
        // The pool is filled from animator end callbacks and emptied by startAnimation; a
        // copy-on-write list keeps each add and remove whole.
        mImageViewList = new CopyOnWriteArrayList<>();
        mAnimationImageViewFrameLayout = findViewById(R.id.tvu_thumb_animation_flowing_framelayout);
        mRandom = new Random();
    }

    /**
     * Detaches the view from its frame before pooling it, so a later addView does not fail on a
     * view that already has a parent.
     */
    private void removeFlowingImageView(ImageView imageView) {
        ViewHelper.removeViewParent(imageView);
        mImageViewList.add(imageView);
    }


    /**
     * Builds a path from the bottom centre to one of five columns near the top. Example: container
     * 400x600, icon 96px at density 3. The start is x 152, y 600 minus dp2px(38). The column step
     * is (400-96)/4 = 76, giving x values 0, 76, 152, 228, 304. The rightmost x of 304 plus 96
     * reaches exactly 400.
     */
    public Path createPath(ViewGroup.LayoutParams layoutParams) {
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();
        int startX = w / 2 - layoutParams.width / 2;
        int startY = h - SizeUtils.dp2px(mFlowingImageViewHeigth);

        path.moveTo(startX, startY);
        // Width left after the icon, split into four gaps, so all five x values keep the icon
        // inside the container.
        int distance = (w - layoutParams.width) / 4;
        int part1 = 0;
        int part2 = part1 + distance;
        int part3 = part1 + 2 * distance;
        int part4 = part1 + 3 * distance;
        int part5 = part1 + 4 * distance;
        // Every path ends 26dp below the top of the container.
        int endY = SizeUtils.dp2px(26);
        int[] arr = {part1, part2, part3, part4, part5};
        int[] arr1 = {part1, part2, part3, part4, part5};
        int half = h / 2;
        int quarter = h / 3;
        int randomNum;
        // 避免与上一次选中的位置相同
        while (true) {
            // Draws from 0 to 4 and redraws until the result differs from the last one, so two
            // icons in a row never take the same column.
            randomNum = mRandom.nextInt(5);
            if (randomNum == mLastRandomNum) {
                continue;
            }
            mLastRandomNum = randomNum;
            break;
        }
        // Both control points share the end column's x and sit at h/2 and h/3, so the icon bends
        // toward that column early and then rises almost straight.
        path.cubicTo(arr[randomNum], half, arr[randomNum], quarter, arr1[randomNum], endY);
        return path;
    }

    public int[] getDrawables() {
        return drawables;
    }

    public void setComboInvisible() {
        mComboLinearlayout.setVisibility(View.INVISIBLE);
    }

    public void setComboVisible(){
        mComboLinearlayout.setVisibility(View.VISIBLE);
    }

    public void setDrawables(int[] drawables) {
        this.drawables = drawables;
    }

    /**
     * Must run after layout: createPath reads getWidth and getHeight, which are 0 before the
     * container is measured.
     */
    public void startAnimation(Context context) {
        final ImageView imageView = getFlowingImageView(context);
        // 随机旋转角度
        imageView.setRotation(mRotate[mRandom.nextInt(2)] * 30);
        ITVUMultipleDrawableListener mThumbFloatingDrawableListener = CustomSettings.Holder.mSettings.getThumbFloatingDrawableListener();
        Drawable thumbDrawable[] = null;
        if(mThumbFloatingDrawableListener != null){
            thumbDrawable = mThumbFloatingDrawableListener.onGetMultipleDrawable();
        }
        List<String> thumbIconUrlList = null;
        if(thumbManager!=null){
            thumbIconUrlList = thumbManager.getThumbIconUrlList();
        }
        // Icon order: drawables from the custom settings listener first, then the manager's icon
        // URLs (with a local placeholder while loading), then the local drawables array.
        if(thumbDrawable!=null&&thumbDrawable.length>0){
            int length = thumbDrawable.length;
            imageView.setImageDrawable(thumbDrawable[mDrawableIndex%length]);
        } else if (!ServerUtil.isCollectionEmpty(thumbIconUrlList)) {
            int size = thumbIconUrlList.size();
            ImageLoadWrapper.getImageLoad(thumbIconUrlList.get(mDrawableIndex%size),imageView).setPlaceholderResId(R.mipmap.tvu_thumb_flowing4).startLoad();
        } else{
            int length = drawables.length;
            // 切换图片icon
            imageView.setImageResource(drawables[mDrawableIndex % length]);
        }
        mDrawableIndex++;
        // 发起动画
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(32), SizeUtils.dp2px(32));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mAnimationImageViewFrameLayout.addView(imageView, layoutParams);
        startThumbFlowingAnimation(context, imageView, createPath(layoutParams));
    }

    /**
     * 点赞时候的效果.
     */
    public void startThumbFlowingAnimation(final Context context, final ImageView newView, Path path) {
        // A new scale animator is inflated for each icon so that several icons can animate at the
        // same time.
        Animator scalDraweeAnimation = AnimatorInflater.loadAnimator(context, R.animator.tvu_thumb_flowing_view_animtor);
        scalDraweeAnimation.setTarget(newView);
        // 随机贝塞尔
        ObjectAnimator translationObjectAnimator = ObjectAnimator.ofFloat(newView, View.X, View.Y, path);
        translationObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeFlowingImageView(newView);
            }
        });
        translationObjectAnimator.setDuration(1300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scalDraweeAnimation, translationObjectAnimator);
        animatorSet.start();
    }


    public void updateComboCount(int num){
        // Concatenation with an empty string turns the number into text, for example 7 becomes
        // "7".
        mComboCountTextView.setText(""+num);
    }
}
