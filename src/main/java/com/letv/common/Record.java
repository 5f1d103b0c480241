/*
 * Marker interface with no members; implementers become Java Serializable.
 */
package com.letv.common;

import java.io.Serializable;

public abstract interface Record
  extends Serializable
{
}
