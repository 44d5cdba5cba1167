/*
 * Holds the outcome of one task-award item for the viewer: the item, the lottery ticket address,
 * the recipient's contact fields and a Status code. Two helpers interpret the status. Status 1 and
 * 2 both count as valid, but only 1 counts as a win, so a valid result is not necessarily a
 * winning one.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class TaskAwardItemResult {

  private String Address;
  private String AwardItemName;
  private String AwardLotteryTicketAddr;
  /**
   * Held as an int, unlike the long timestamps in the other award classes.
   */
  private int CreateTime;
  private String Phone;
  private String ReceiverName;
  private int Status;
  private String TaskAwardItemId;

  public String getAddress() {
    return Address;
  }

  public String getAwardItemName() {
    return AwardItemName;
  }

  public String getAwardLotteryTicketAddr() {
    return AwardLotteryTicketAddr;
  }

  public int getCreateTime() {
    return CreateTime;
  }

  public String getPhone() {
    return Phone;
  }

  public String getReceiverName() {
    return ReceiverName;
  }

  public int getStatus() {
    return Status;
  }

  public String getTaskAwardItemId() {
    return TaskAwardItemId;
  }

  /**
   * True for status 1 or 2; any other value, including the default 0, is invalid.
   */
  public boolean resolveIsStatusValid() {
    return Status == 1 || Status == 2;
  }

  /**
   * Only status 1 is a win. Status 2 passes resolveIsStatusValid but returns false here.
   */
  public boolean resolveIsWinAward() {
    return Status == 1;
  }

  public void setAddress(String Address) {
    this.Address = Address;
  }

  public void setAwardItemName(String AwardItemName) {
    this.AwardItemName = AwardItemName;
  }

  public void setAwardLotteryTicketAddr(String AwardLotteryTicketAddr) {
    this.AwardLotteryTicketAddr = AwardLotteryTicketAddr;
  }

  public void setCreateTime(int CreateTime) {
    this.CreateTime = CreateTime;
  }

  public void setPhone(String Phone) {
    this.Phone = Phone;
  }

  public void setReceiverName(String ReceiverName) {
    this.ReceiverName = ReceiverName;
  }

  public void setStatus(int Status) {
    this.Status = Status;
  }

  public void setTaskAwardItemId(String TaskAwardItemId) {
    this.TaskAwardItemId = TaskAwardItemId;
  }

}
