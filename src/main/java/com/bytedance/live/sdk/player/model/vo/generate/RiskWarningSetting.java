/*
 * Plain settings holder for a risk-warning prompt: an enable flag plus its title, body text and
 * button text, read and written through getters and setters.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class RiskWarningSetting {

    /**
     * Stored as an int rather than a boolean; this class attaches no meaning to specific values.
     */
    private int IsRiskWarningEnable;
    private String RiskWarningButtonText;
    private String RiskWarningContent;
    private String RiskWarningTitle;

    public int getIsRiskWarningEnable() {
        return IsRiskWarningEnable;
    }


    public String getRiskWarningButtonText() {
        return RiskWarningButtonText;
    }

    public String getRiskWarningContent() {
        return RiskWarningContent;
    }

    public String getRiskWarningTitle() {
        return RiskWarningTitle;
    }


    public void setIsRiskWarningEnable(int IsRiskWarningEnable) {
        this.IsRiskWarningEnable = IsRiskWarningEnable;
    }


    public void setRiskWarningButtonText(String RiskWarningButtonText) {
        this.RiskWarningButtonText = RiskWarningButtonText;
    }

    public void setRiskWarningContent(String RiskWarningContent) {
        this.RiskWarningContent = RiskWarningContent;
    }

    public void setRiskWarningTitle(String RiskWarningTitle) {
        this.RiskWarningTitle = RiskWarningTitle;
    }

}
