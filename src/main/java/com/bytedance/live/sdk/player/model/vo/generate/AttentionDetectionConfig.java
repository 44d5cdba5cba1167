/*
 * Describes one attention-detection check: its type, whether it is switched on, the reminder text
 * shown to the viewer and a DetectionRule. The instance is a plain holder built either empty or
 * through the four-argument constructor. It performs no checks on the values it is given.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class AttentionDetectionConfig {
    /**
     * 注意力检测类型 1-看看活动 2-移屏 3-解除静音 4-无互动
     */
    public static final int TYPE_WATCH_TIP = 1;
    public static final int TYPE_SHIFTED_SCREEN = 2;
    public static final int TYPE_MUTE = 3;
    public static final int TYPE_NO_INTERACT = 4;
    /**
     * Expected to hold one of the TYPE_ constants, 1 to 4. Values outside that range are stored
     * without complaint.
     */
    private int AttentionDetectionType;
    /**
     * This is an int flag rather than a boolean, so callers compare it against a number.
     */
    private int IsOpen;
    private String ReminderCopy;
    private com.bytedance.live.sdk.player.model.vo.generate.DetectionRule DetectionRule;

    public AttentionDetectionConfig() {
    }

    /**
     * The arguments are stored in the same order they are declared. The rule is kept by reference,
     * so it is not copied.
     */
    public AttentionDetectionConfig(int AttentionDetectionType,int IsOpen,String ReminderCopy,
                                    com.bytedance.live.sdk.player.model.vo.generate.DetectionRule detectionRule) {
        this.AttentionDetectionType = AttentionDetectionType;
        this.IsOpen = IsOpen;
        this.ReminderCopy = ReminderCopy;
        this.DetectionRule = detectionRule;
    }

    public int getAttentionDetectionType() {
        return AttentionDetectionType;
    }

    public com.bytedance.live.sdk.player.model.vo.generate.DetectionRule getDetectionRule() {
        return DetectionRule;
    }


    public int getIsOpen() {
        return IsOpen;
    }

    public String getReminderCopy() {
        return ReminderCopy;
    }

    public void setAttentionDetectionType(int AttentionDetectionType) {
        this.AttentionDetectionType = AttentionDetectionType;
    }

    public void setDetectionRule(com.bytedance.live.sdk.player.model.vo.generate.DetectionRule DetectionRule) {
        this.DetectionRule = DetectionRule;
    }


    public void setIsOpen(int IsOpen) {
        this.IsOpen = IsOpen;
    }

    public void setReminderCopy(String ReminderCopy) {
        this.ReminderCopy = ReminderCopy;
    }
}
