/*
 * Holds a status code and message as plain serializable fields, each written and read through its
 * own setter and getter.
 */
package com.letv.chat.protocol;

import java.io.Serializable;

/**
 * Body of the 262 join ack.
 */
public class JoinChatAckModel implements Serializable
{
    private int code;

    private String msg;

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }
}
