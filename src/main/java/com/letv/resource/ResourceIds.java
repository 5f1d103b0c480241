/*
 * Holds a single int constant, containerId, with a fixed numeric value.
 */
package com.letv.resource;

public final class ResourceIds {

  public static final int containerId = 2131362179;

}
