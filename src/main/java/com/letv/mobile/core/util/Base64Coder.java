/*
 * Shared output buffer and count of bytes written, read back by Base64 after processing.
 */
package com.letv.mobile.core.util;

abstract class Base64Coder {
    public int outputLength;

    public byte[] output;
}
