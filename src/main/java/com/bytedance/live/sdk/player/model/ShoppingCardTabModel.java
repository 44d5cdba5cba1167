/*
 * Describes one tab of the shopping panel: its position, type, display name, menu id and floating
 * flag, with the list of card models it shows. The short constructor starts with a new empty
 * ArrayList. The long one keeps the caller's list object, so changes made through getCardModelList
 * show up in the list the caller passed in.
 */
package com.bytedance.live.sdk.player.model;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * 各个导航菜单
 */
public class ShoppingCardTabModel {

    private int mIndex;
    private int mType;
    private String mName;
    /**
     * Not set by either constructor, so it reads 0 until setMenusIdx is called.
     */
    private int mMenusIdx;
    private boolean mEnableFloating;

    private List<ShoppingCardItemModel> mCardModelList;

    /**
     * A default-constructed Paint, used only to measure text widths in handleName.
     */
    private Paint mPaint = new Paint();

    public ShoppingCardTabModel(int index, int type, boolean enableFloating, String name) {
        this(index, type, enableFloating, name, new ArrayList<>());
    }

    /**
     * The argument named showTaskNum is the one that sets mEnableFloating.
     */
    public ShoppingCardTabModel(int index, int type, boolean showTaskNum, String name, List<ShoppingCardItemModel> cardModels) {
        mIndex = index;
        mType = type;
        mName = name;
        mEnableFloating = showTaskNum;
        mCardModelList = cardModels;
    }

    /**
     * Drops trailing characters until mPaint measures the name at 60 or less, then removes one
     * more character and appends "...". A name that already fits comes back unchanged.
     */
    private String handleName(String name) {
        float desiredWidth = mPaint.measureText(name);
        while (desiredWidth > 60) {
            name = name.substring(0, name.length() - 1);
            if (mPaint.measureText(name) <= 60) {
                name = name.substring(0, name.length() - 1) + "...";
                break;
            }
        }
        return name;
    }

    public List<ShoppingCardItemModel> getCardModelList() {
        return mCardModelList;
    }

    public int getIndex() {
        return mIndex;
    }

    /* 菜单id */
    public int getMenusIdx() {
        return mMenusIdx;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public boolean isEnableFloating() {
        return mEnableFloating;
    }

    public void setEnableFloating(boolean enableFloating) {
        mEnableFloating = enableFloating;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setMenusIdx(int menusIdx) {
        mMenusIdx = menusIdx;
    }

    /**
     * Returns true only when the name actually changed, so callers can skip refreshing the tab;
     * name must be non-null.
     */
    public boolean setName(String name) {
        if (!name.equals(mName)) {
            mName = name;
            return true;
        }
        return false;
    }

    public void setType(int type) {
        mType = type;
    }
}
