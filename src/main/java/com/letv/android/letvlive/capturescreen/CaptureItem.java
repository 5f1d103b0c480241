/*
 * Holds one captured image's file path and an optional title, and is serializable. The preview
 * pager and the delete code read the public path directly; a null title reads back as an empty
 * string.
 */
package com.letv.android.letvlive.capturescreen;

import java.io.Serializable;

public final class CaptureItem
        implements Serializable
{
  private static final long serialVersionUID = 337751851649494145L;
  private String title;
  public String path;

  public CaptureItem(String path, String title)
  {
    this.path = path;
    this.title = title;
  }

  public final String getTitle()
  {
    if (this.title == null)
      return "";
    return this.title;
  }

  public final void setTitle(String title) {
    this.title = title;
  }
}
