/*
 * Plain holder for a set of temporary credentials: the access key id, the secret key, the session
 * token and a service id. It also carries the current and expiry times as strings, plus a separate
 * numeric localExpireTimeStamp. The class only stores these values and performs no parsing or
 * expiry checks.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class StsToken {

  private String AccessKeyId;
  private String CurrentTime;
  private String ExpiredTime;
  /**
   * Kept apart from the string ExpiredTime. Nothing in this class derives one from the other;
   * callers set and compare it themselves.
   */
  private long localExpireTimeStamp;
  private String SecretAccessKey;
  private String ServiceId;
  private String SessionToken;

  public String getAccessKeyId() {
    return AccessKeyId;
  }

  public String getCurrentTime() {
    return CurrentTime;
  }

  public String getExpiredTime() {
    return ExpiredTime;
  }

  public long getLocalExpireTimeStamp() {
    return localExpireTimeStamp;
  }

  public String getSecretAccessKey() {
    return SecretAccessKey;
  }

  public String getServiceId() {
    return ServiceId;
  }

  public String getSessionToken() {
    return SessionToken;
  }

  public void setAccessKeyId(String AccessKeyId) {
    this.AccessKeyId = AccessKeyId;
  }

  public void setCurrentTime(String CurrentTime) {
    this.CurrentTime = CurrentTime;
  }

  public void setExpiredTime(String ExpiredTime) {
    this.ExpiredTime = ExpiredTime;
  }

  public void setLocalExpireTimeStamp(long localExpireTimeStamp) {
    this.localExpireTimeStamp = localExpireTimeStamp;
  }

  public void setSecretAccessKey(String SecretAccessKey) {
    this.SecretAccessKey = SecretAccessKey;
  }

  public void setServiceId(String ServiceId) {
    this.ServiceId = ServiceId;
  }

  public void setSessionToken(String SessionToken) {
    this.SessionToken = SessionToken;
  }

}
