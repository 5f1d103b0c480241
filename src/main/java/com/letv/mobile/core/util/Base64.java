/*
 * Static Base64 entry points that size an output buffer, run Base64Decoder or Base64Encoder over
 * the bytes, and return the coder's output array.
 */
package com.letv.mobile.core.util;

public class Base64 {
    private Base64() {
    }

    public static byte[] decode(String str) {
        byte[] in = str.getBytes();
        Base64Decoder decoder = new Base64Decoder(
                new byte[in.length * 3 / 4]);
        if (!decoder.process(in, in.length)) {
            throw new IllegalArgumentException(
                    "bad base-64");
        }
        // Trims to the bytes actually written, so callers never get trailing unused bytes.
        if (decoder.outputLength != decoder.output.length) {
            byte[] temp = new byte[decoder.outputLength];
            System.arraycopy(decoder.output, 0, temp,
                    0, decoder.outputLength);
            return temp;
        }
        return decoder.output;
    }

    public static byte[] encode(byte[] str) {
        int len = str.length;
        Base64Encoder encoder = new Base64Encoder();
        int output1len = len / 3 * 4;
        // Exact size, e.g. 5 bytes: 4 for the full group, plus 4 with padding or 3 without, plus
        // one line break of 1 or 2 bytes when newlines are on.
        int output2len = encoder.doPadding ? (len % 3 > 0) ? 4
                : 0 : (len % 3 > 0) ? (len % 3) + 1 : 0;
        int output3len = ((encoder.doNewline) && (len > 0)) ? (((len - 1)
                / 57 + 1) * (encoder.doCrlf ? 2 : 1))
                : 0;
        encoder.output = new byte[output1len
                + output2len + output3len];
        encoder.process(str, len);
        assert encoder.outputLength == encoder.output.length;
        return encoder.output;
    }
}
