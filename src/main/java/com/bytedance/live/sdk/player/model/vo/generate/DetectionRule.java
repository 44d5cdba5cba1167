package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * The rule of an attention check; nothing in the client reads its parts.
 */
public class DetectionRule {
}
