/*
 * Plain pair of an award item name and a nickname, with getters and setters and no logic.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class TaskAwardRecordItem {

  private String AwardItemName;
  private String Nickname;

  public String getAwardItemName() {
    return AwardItemName;
  }

  public String getNickname() {
    return Nickname;
  }

  public void setAwardItemName(String AwardItemName) {
    this.AwardItemName = AwardItemName;
  }

  public void setNickname(String Nickname) {
    this.Nickname = Nickname;
  }

}
