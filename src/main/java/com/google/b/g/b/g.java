package com.google.b.g.b;

import com.google.zxing.qrcode.detector.FinderPattern;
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
    FinderPattern first = (FinderPattern)left;
    FinderPattern second = (FinderPattern)right;
    float secondDistance = Math.abs(second.getEstimatedModuleSize() - this.a);
    float firstDistance = Math.abs(first.getEstimatedModuleSize() - this.a);
    // A larger first distance returns -1, so the farther element sorts before the nearer one.
    if (secondDistance < firstDistance)
      return -1;
    return secondDistance == firstDistance ? 0 : 1;
  }
}
