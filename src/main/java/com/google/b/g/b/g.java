package com.google.b.g.b;

import java.io.Serializable;
import java.util.Comparator;

final class g
  implements Serializable, Comparator
{
  // value the distances are measured from
  private final float a;

  private g(float target)
  {
    this.a = target;
  }

  /**
   * The byte argument is ignored; this only forwards to the private constructor.
   */
  g(float target, byte unused)
  {
    this(target);
  }

  // orders by the distance of c() from the target value, the farthest first
  public final int compare(Object left, Object right)
  {
    d first = (d)left;
    d second = (d)right;
    float secondDistance = Math.abs(second.c() - this.a);
    float firstDistance = Math.abs(first.c() - this.a);
    // A larger first distance returns -1, so the farther element sorts before the nearer one.
    if (secondDistance < firstDistance)
      return -1;
    return secondDistance == firstDistance ? 0 : 1;
  }
}
