/*
 * Describes where and how a co-host's picture is drawn: position and size as fractions, render
 * mode, stacking order and cover image. equals and hashCode take every field, so LayoutUser, which
 * includes the region in its own equality, treats a moved, resized or restacked picture as a
 * different entry.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import java.util.Objects;

/**
 * Where a co-host's picture sits, as fractions of the player.
 */
public class LinkRegion {
    private float HeightProportion;
    private float LocationX;
    private float LocationY;
    private int RenderMode;
    private String UserCoverImage;
    private float WidthProportion;
    /**
     * Stacking order; LinkLayoutResult orders its users by it.
     */
    private int ZOrder;

    public float getHeightProportion() {
        return HeightProportion;
    }

    public float getLocationX() {
        return LocationX;
    }

    public float getLocationY() {
        return LocationY;
    }

    public int getRenderMode() {
        return RenderMode;
    }

    public String getUserCoverImage() {
        return UserCoverImage;
    }

    public float getWidthProportion() {
        return WidthProportion;
    }

    public int getZOrder() {
        return ZOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LinkRegion)) {
            return false;
        }
        LinkRegion other = (LinkRegion) o;
        // Floats are compared exactly, so any change in position or size, however small, makes two
        // regions unequal.
        return HeightProportion == other.HeightProportion && LocationX == other.LocationX && LocationY == other.LocationY
                && RenderMode == other.RenderMode && WidthProportion == other.WidthProportion && ZOrder == other.ZOrder
                && Objects.equals(UserCoverImage, other.UserCoverImage);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields equals compares, so equal regions always give equal hashes.
        return Objects.hash(HeightProportion, LocationX, LocationY, RenderMode, WidthProportion, ZOrder, UserCoverImage);
    }
}
