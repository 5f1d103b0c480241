/*
 * Serializable bean holding what is needed to join a chat room: room id, user id, token, client
 * type and client version. It contains no logic, and any field whose setter has not run stays zero
 * or null.
 */
package com.letv.chat.protocol;

import java.io.Serializable;

public class JoinChatModel implements Serializable
{
    private int roomId;
    private int uid;
    private String token;
    private int cType;
    private String cVersion;
    
    public int getRoomId()
    {
        return roomId;
    }
    public String getToken()
    {
        return token;
    }
    public int getUid()
    {
        return uid;
    }
    public int getcType()
    {
        return cType;
    }
    public String getcVersion()
    {
        return cVersion;
    }
    public void setRoomId(int roomId)
    {
        this.roomId = roomId;
    }
    public void setToken(String token)
    {
        this.token = token;
    }
    public void setUid(int uid)
    {
        this.uid = uid;
    }
    public void setcType(int cType)
    {
        this.cType = cType;
    }
    public void setcVersion(String cVersion)
    {
        this.cVersion = cVersion;
    }

}
