/*
 * Plain holder for point-spending settings: two service strings for getting and updating points,
 * prompt texts for a shortage of points and for a service exception, a unit label and a long
 * consume type. It has no logic. The setters assign capitalized fields from lower-case parameters,
 * so no "this." qualifier is needed.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class UserConsumeInfo {
    private String GetPointService;
    private String PointNotEnoughPrompt;
    private String PropUnit;
    private String ServiceExceptionPrompt;
    private String UpdatePointService;
    /**
     * A long that reads 0 until setUserConsumeType is called.
     */
    private long UserConsumeType;

    public String getGetPointService() {
        return GetPointService;
    }

    public String getPointNotEnoughPrompt() {
        return PointNotEnoughPrompt;
    }

    public String getPropUnit() {
        return PropUnit;
    }

    public String getServiceExceptionPrompt() {
        return ServiceExceptionPrompt;
    }

    public String getUpdatePointService() {
        return UpdatePointService;
    }

    public long getUserConsumeType() {
        return UserConsumeType;
    }

    public void setGetPointService(String getPointService) {
        GetPointService = getPointService;
    }

    public void setPointNotEnoughPrompt(String pointNotEnoughPrompt) {
        PointNotEnoughPrompt = pointNotEnoughPrompt;
    }

    public void setPropUnit(String propUnit) {
        PropUnit = propUnit;
    }

    public void setServiceExceptionPrompt(String serviceExceptionPrompt) {
        ServiceExceptionPrompt = serviceExceptionPrompt;
    }

    public void setUpdatePointService(String updatePointService) {
        UpdatePointService = updatePointService;
    }

    public void setUserConsumeType(long userConsumeType) {
        UserConsumeType = userConsumeType;
    }
}
