/*
 * Checked exception for push operations. Besides the message it carries a numeric code, such as
 * 2050 for an empty bind token.
 */
package com.letv.android.lcm;

import android.util.AndroidException;

/**
 * * 推送服务推送异常类
 * 
 * 
 */
public final class PushException extends AndroidException {

  private static final long serialVersionUID = 801042086161118126L;

  private int code;

  public PushException(int exceptionCode, String reason) {
    super(reason);
    this.code = exceptionCode;
  }

  public final int getCode() {
    return code;
  }

}
