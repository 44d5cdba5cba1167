/*
 * Request body naming one task award item to open within an activity.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class TaskAwardOpenRequest {
    public long ActivityId;
    public String TaskAwardId;
    public String TaskAwardItemId;
}
