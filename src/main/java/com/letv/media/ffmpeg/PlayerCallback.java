/*
 * Empty interface; FFMpegPlayer.setListener keeps one instance in a static field.
 */
package com.letv.media.ffmpeg;

public interface PlayerCallback
{
}
