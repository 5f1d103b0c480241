/*
 * Converts between byte arrays and the chat wire format. That format is a 24-byte big-endian
 * header holding cmd, flag, len, from, to, sequence and two reserved shorts, followed by len bytes
 * of JSON body. encodeMessage serializes the body with fastjson and sets len from its byte count.
 * decodeHeader and decodeBody read the same layout back, with copyBytes bounding each read.
 */
package com.letv.chat.codec;

import com.alibaba.fastjson.JSON;
import com.letv.chat.protocol.Header;

import java.nio.ByteBuffer;

/**
 * 消息编码和解码.
 *
 */
public final class HeaderCodec {

  /**
   * Returns null when fewer than 24 bytes are given. The field order here must match the order
   * encodeMessage writes.
   */
  public static Header decodeHeader(byte[] bytes) {
    Header h = null;
    byte[] subbyte = copyBytes(bytes, 0, 24);
    if (subbyte != null && subbyte.length == 24) {
      ByteBuffer buffer = ByteBuffer.wrap(subbyte);
      h = new Header();
      h.setCmd(buffer.getShort());
      h.setFlag(buffer.getShort());
      h.setLen(buffer.getInt());
      h.setFrom(buffer.getInt());
      h.setTo(buffer.getInt());
      h.setSequence(buffer.getInt());
      h.setReserve1(buffer.getShort());
      h.setReserve2(buffer.getShort());
    }
    return h;
  }

  /**
   * A null context yields a header-only 24-byte frame with len 0, which is what HeartbeatTask
   * sends. A context whose JSON text is empty or all whitespace returns null instead of a frame.
   */
  public static <T> byte[] encodeMessage(Header header, T context) {

    int parseLange = 0;
    byte[] contbytes = null;
    if( context != null ) {
      String contText = JSON.toJSONString(context);
      boolean white_space = true;
      if (contText != null) {
        int len = contText.length();
        if (len != 0) {
          for (int i = 0; i < len; ++i) {
            char charx = contText.charAt(i);
            if (!Character.isWhitespace(charx)) {
              white_space = false;
              break;
            }
          }
        }
      }
      if (white_space) {
        return contbytes;
      }
      // len counts encoded bytes, not chars, using the platform default charset. A 12-character
      // ASCII JSON text gives len 12 and a 36-byte frame.
      contbytes = contText.getBytes();
      parseLange = contbytes.length;
    }

    // This writes into the caller's Header object, so the object keeps the new len afterwards.
    header.setLen(parseLange);
    byte[] headtbyte = null;
    if (header != null) {
      int headLength = 24;
      ByteBuffer headerBuffer = ByteBuffer.allocate(headLength);
      headerBuffer.putShort(header.getCmd());
      headerBuffer.putShort(header.getFlag());
      headerBuffer.putInt(header.getLen());
      headerBuffer.putInt(header.getFrom());
      headerBuffer.putInt(header.getTo());
      headerBuffer.putInt(header.getSequence());
      headerBuffer.putShort(header.getReserve1());
      headerBuffer.putShort(header.getReserve2());
      headerBuffer.flip();

      headtbyte = new byte[headerBuffer.limit()];
      headerBuffer.get(headtbyte, 0, headerBuffer.limit());
      headerBuffer.clear();
    }
    //合并head和body
    byte[] sout = new byte[24 + parseLange];
    // Bytes 0 to 23 come from the header, and each later byte comes from the body at index i - 24.
    for (int i = 0; i < sout.length; i++) {
      if (i < 24) {
        sout[i] = headtbyte[i];
      } else {
        if (contbytes != null) {
          sout[i] = contbytes[i - 24];
        }
      }
    }
    return sout;
  }

  private static byte[] copyBytes(byte[] sourceX, int offset, int length) {
    // The long sum keeps offset + length from wrapping past Integer.MAX_VALUE. For example, offset
    // 24 with length 10 on a 30-byte array gives 34 > 30, so the method returns null.
    if (offset < 0 || length < 0 || (long) offset + length > sourceX.length) {
      return null;
    }
    byte[] source = new byte[length];
    for (int i = 0; i < length; i++) {
      source[i] = sourceX[i + offset];
    }
    return source;
  }

  public static byte[] decodeBody(byte[] bytes) {
    Header head = HeaderCodec.decodeHeader(bytes);
    if (head == null) {
      return null;
    }
    // Returns null when the array holds fewer than 24 + len bytes or when len is negative.
    byte[] subbyte = copyBytes(bytes, 24, head.getLen());
    return subbyte;
  }


}
