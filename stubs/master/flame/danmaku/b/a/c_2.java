// Stand-in for DanmakuFlameMaster's danmaku item (not served): the fields the app sets.
package master.flame.danmaku.b.a;

public class c_2 {
    /** Time in ms. */
    public long a;
    /** Text. */
    public CharSequence b;
    /** Text colour. */
    public int e;
    /** Shadow colour. */
    public int h;
    /** Text size. */
    public float j;
    /** Paddings left, right, top, bottom. */
    public int m, n, o, p;
    /** Priority. */
    public int q;
    /** Measured width and height. */
    public float r, s;
    /** Type (1 scroll, 4 bottom, 5 top). */
    public int type;
    /** User id. */
    public String z;
    /** Vip flag. */
    public int F;
    public int G;
    /** Image url and label. */
    public String H, I;
}
