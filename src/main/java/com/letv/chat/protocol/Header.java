/*
 * Mutable bean for a chat packet header: command code, length, sender and receiver ids, flag,
 * sequence and two reserved shorts. The primitive widths of the eight fields add up to 24 bytes
 * (2+4+4+2+4+4+2+2), the same as Protocol.HEAD_LEN. Protocol pairs one Header with a body. The
 * fields are package-private, so classes in this package can read them without the getters.
 */
package com.letv.chat.protocol;

import java.io.Serializable;

public class Header implements Serializable
{
    private static final long serialVersionUID = 1L;
    short cmd;
    int len;
    int from;
    short flag;
    int to;
    int sequence;
    short reserve1;
    short reserve2;
    
    public Header()
    {
    }
    
    /**
     * Sets only cmd, len and from; flag, to, sequence and both reserved fields keep their default
     * of zero.
     */
    public Header(short cmd, int len, int from)
    {
        super();
        this.cmd = cmd;
        this.len = len;
        this.from = from;
    }
    
    /**
     * The parameter order (cmd, flag, len, from, to, ...) differs from the field order, so flag is
     * the second argument here.
     */
    public Header(short cmd, short flag, int len, int from, int to,
            int sequence, short reserve1, short reserve2)
    {
        super();
        this.cmd = cmd;
        this.flag = flag;
        this.len = len;
        this.from = from;
        this.to = to;
        this.sequence = sequence;
        this.reserve1 = reserve1;
        this.reserve2 = reserve2;
    }

    public short getCmd()
    {
        return cmd;
    }

    public short getFlag()
    {
        return flag;
    }

    public int getFrom()
    {
        return from;
    }

    public int getLen()
    {
        return len;
    }

    public short getReserve1()
    {
        return reserve1;
    }

    public short getReserve2()
    {
        return reserve2;
    }

    public int getSequence()
    {
        return sequence;
    }

    public int getTo()
    {
        return to;
    }

    public void setCmd(short cmd)
    {
        this.cmd = cmd;
    }

    public void setFlag(short flag)
    {
        this.flag = flag;
    }

    public void setFrom(int from)
    {
        this.from = from;
    }

    public void setLen(int len)
    {
        this.len = len;
    }

    public void setReserve1(short reserve1)
    {
        this.reserve1 = reserve1;
    }

    public void setReserve2(short reserve2)
    {
        this.reserve2 = reserve2;
    }

    public void setSequence(int sequence)
    {
        this.sequence = sequence;
    }

    public void setTo(int to)
    {
        this.to = to;
    }

}
