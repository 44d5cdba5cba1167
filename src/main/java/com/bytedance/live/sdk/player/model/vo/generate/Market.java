/*
 * Groups the room's business account and advertisement list with eight int switches for the
 * account and the page ad slots. Everything is read through getters only.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

/**
 * Business account and advertisements of the room; the Is* flags are 1 for on.
 */
public class Market {
    /**
     * Each entry's PageAdvertisementType names its slot, so this single list serves the header,
     * center and floating ads, and callers filter it by that value.
     */
    private List<AdvertisementInfo> AdvertisementInfo;
    /**
     * This may be null, so check it before reading its fields.
     */
    private BusinessAccountInfo BusinessAccountInfo;
    private int IsBusinessAccountEnable;
    /**
     * The *FloatingEnable switches are separate from their matching *Enable ones, so a slot and
     * its floating form are checked independently.
     */
    private int IsPageAdFloatingEnable;
    private int IsPageAdvertisementEnable;
    private int IsPageHeaderAdFloatingEnable;
    private int IsPageHeaderAdvertisementEnable;
    private int IsPageUpperAdFloatingEnable;
    private int IsPageUpperAdvertisementCloseEnable;
    private int IsPageUpperAdvertisementEnable;

    public List<AdvertisementInfo> getAdvertisementInfo() {
        return AdvertisementInfo;
    }

    public BusinessAccountInfo getBusinessAccountInfo() {
        return BusinessAccountInfo;
    }

    public int getIsBusinessAccountEnable() {
        return IsBusinessAccountEnable;
    }

    public int getIsPageAdFloatingEnable() {
        return IsPageAdFloatingEnable;
    }

    public int getIsPageAdvertisementEnable() {
        return IsPageAdvertisementEnable;
    }

    public int getIsPageHeaderAdFloatingEnable() {
        return IsPageHeaderAdFloatingEnable;
    }

    public int getIsPageHeaderAdvertisementEnable() {
        return IsPageHeaderAdvertisementEnable;
    }

    public int getIsPageUpperAdFloatingEnable() {
        return IsPageUpperAdFloatingEnable;
    }

    public int getIsPageUpperAdvertisementCloseEnable() {
        return IsPageUpperAdvertisementCloseEnable;
    }

    public int getIsPageUpperAdvertisementEnable() {
        return IsPageUpperAdvertisementEnable;
    }
}
