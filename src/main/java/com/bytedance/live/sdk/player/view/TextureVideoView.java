/*
 * A TextureView for video output that keeps one Surface and its SurfaceTexture alive across the
 * view's texture being destroyed and re-created, so a player can keep drawing into the same
 * Surface. An internal listener, installed once at construction, decides on each availability
 * callback whether to reattach the retained texture or build a new Surface, then forwards to the
 * caller's listener. destroy() ends the retention, and the scale and translation helpers report
 * where the scaled content actually sits in the parent.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.bytedance.live.common.utils.ReflectUtils;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

public class TextureVideoView extends TextureView {

    private static final String TAG = "TextureVideoView";
    /**
     * The texture the cached Surface was built on, which is reattached when the view gets a new
     * texture.
     */
    private SurfaceTexture mSurfaceTexture;
    private Surface mCachedSurface;
    /**
     * Set true after each availability callback and false by destroy(); while false, a cached
     * Surface is not reused.
     */
    private boolean mTextureValid;
    /**
     * The caller's listener; it receives forwarded availability and size-change callbacks only.
     */
    private SurfaceTextureListener mSurfaceTextureListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initListener();
    }

    private float getRealBottom() {
        return getRealTop() + getRealHeight();
    }

    /**
     * Assumes scaling about the view's center: width 100 at scaleX 0.5 gives real width 50, so
     * real left is left plus 25 plus translationX.
     */
    private float getRealLeft() {
        return getLeft() + (getWidth() - getRealWidth()) / 2 + getTranslationX();
    }

    private float getRealRight() {
        return getRealLeft() + getRealWidth();
    }

    private float getRealTop() {
        return getTop() + (getHeight() - getRealHeight()) / 2 + getTranslationY();
    }

    /**
     * Registers through super so the overridden setter below cannot replace this listener.
     */
    private void initListener() {
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
                TTVideoEngineLog.i(TAG, "onSurfaceTextureAvailable " + getWidth() + "," + getHeight());

                // A Surface left from an earlier session is dropped when destroy() marked it stale
                // or the Surface itself is no longer valid.
                if (mCachedSurface != null && (!mTextureValid || !mCachedSurface.isValid())) {
                    mCachedSurface.release();
                    mCachedSurface = null;
                    mSurfaceTexture = null;
                }

                if (mCachedSurface == null) {
                    mCachedSurface = new Surface(surface);
                    mSurfaceTexture = surface;
                } else {
                    try {
                        // When the retained texture is still alive, the view is switched back to
                        // it so the Surface handed out earlier keeps working; otherwise the new
                        // texture is adopted and the Surface rebuilt.
                        if (mSurfaceTexture != null && !isSurfaceTextureReleased(mSurfaceTexture)) {
                            if (mSurfaceTexture == getSurfaceTexture()) {
                                TTVideoEngineLog.d(TAG, "surface_texture_available surface equal");
                            } else {
                                setSurfaceTexture(mSurfaceTexture);//替换
                                TTVideoEngineLog.i(TAG, "setSurfaceTexture " + getWidth() + "," + getHeight());
                            }
                        } else {
                            mSurfaceTexture = surface;
                            mCachedSurface.release();
                            mCachedSurface = new Surface(surface);
                        }
                    } catch (Exception e) {
                        // Any failure while reattaching falls back to a fresh Surface on the new
                        // texture.
                        e.printStackTrace();
                        mCachedSurface.release();
                        mSurfaceTexture = surface;
                        mCachedSurface = new Surface(surface);
                    }
                }
                mTextureValid = true;
                if (mSurfaceTextureListener != null) {
                    // The caller gets the retained texture, which may differ from the one this
                    // callback received.
                    mSurfaceTextureListener.onSurfaceTextureAvailable(mSurfaceTexture, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mSurfaceTextureListener != null) {
                    mSurfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (!mTextureValid && mCachedSurface != null) {
                    mCachedSurface.release();
                    mCachedSurface = null;
                    mSurfaceTexture = null;
                }
                // Returning false tells TextureView not to release the texture itself, which is
                // what lets it be reattached later.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * A null texture counts as released.
     */
    private boolean isSurfaceTextureReleased(SurfaceTexture surfaceTexture) {
        boolean isReleased = true;
        if (surfaceTexture == null) {
            return isReleased;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return surfaceTexture.isReleased();
        } else {
            // Below API 26 the hidden method is called reflectively, and a result that is not a
            // Boolean counts as not released.
            Object value = ReflectUtils.reflect(surfaceTexture).method("isReleased").get();
            isReleased = value instanceof Boolean && (Boolean) value;
        }
        return isReleased;
    }

    /**
     * Releases the Surface, plus the retained texture only when the view no longer holds it, then
     * clears all state so the next availability callback builds a new Surface.
     */
    public void destroy() {
        if (mCachedSurface != null) {
            mCachedSurface.release();
        }
        if (mSurfaceTexture != null && mSurfaceTexture != getSurfaceTexture()) {
            mSurfaceTexture.release();
        }
        mTextureValid = false;
        mCachedSurface = null;
        mSurfaceTexture = null;
    }

    public float getRealHeight() {
        return getHeight() * getScaleY();
    }

    public RectF getRealViewRectF() {
        return new RectF(getRealLeft(), getRealTop(), getRealRight(), getRealBottom());
    }

    public float getRealWidth() {
        return getWidth() * getScaleX();
    }

    public Surface getSurface() {
        return mCachedSurface;
    }

    /**
     * Stores the listener for forwarding instead of replacing the internal one.
     */
    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        mSurfaceTextureListener = listener;
    }
}
