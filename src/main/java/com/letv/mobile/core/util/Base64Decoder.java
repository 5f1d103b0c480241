/*
 * Decodes in one pass: each character's 6-bit value is shifted into bits, every fourth value
 * flushes three bytes, and what is left at the end gives one or two more. The caller must size
 * output to at least three bytes per four characters; outputLength holds the count written.
 */
package com.letv.mobile.core.util;

/**
 * Base-64 decoding; whitespace is skipped and the first '=' ends the data.
 */
class Base64Decoder extends Base64Coder {

    Base64Decoder(byte[] output) {
        this.output = output;
    }

    /**
     * Decodes len bytes of input into output; false when the input is not base-64.
     */
    boolean process(byte[] input, int len) {
        int bits = 0;
        int count = 0;
        int op = 0;
        for (int i = 0; i < len; i++) {
            int c = input[i] & 0xff;
            int v;
            if (c >= 'A' && c <= 'Z') {
                v = c - 'A';
            } else if (c >= 'a' && c <= 'z') {
                v = c - 'a' + 26;
            } else if (c >= '0' && c <= '9') {
                v = c - '0' + 52;
            } else if (c == '+') {
                v = 62;
            } else if (c == '/') {
                v = 63;
            } else if (c == '=') {
                break;
            } else if (Character.isWhitespace(c)) {
                continue;
            } else {
                return false;
            }
            bits = bits << 6 | v;
            if (++count == 4) {
                output[op++] = (byte) (bits >> 16);
                output[op++] = (byte) (bits >> 8);
                output[op++] = (byte) bits;
                bits = 0;
                count = 0;
            }
        }
        // One leftover character holds only 6 bits, too few for a byte, so the input is rejected.
        if (count == 1) {
            return false;
        }
        if (count == 2) {
            // Example: "QQ" gives bits 16<<6|16 = 1040, and 1040>>4 = 65, the byte 'A'; the low 4
            // bits are dropped.
            output[op++] = (byte) (bits >> 4);
        } else if (count == 3) {
            output[op++] = (byte) (bits >> 10);
            output[op++] = (byte) (bits >> 2);
        }
        outputLength = op;
        return true;
    }
}
