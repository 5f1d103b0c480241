/*
 * Declares an empty public listener interface with no methods.
 */
package com.letv.media;

public interface NativePlayerListener
{
}
