/*
 * Holds eight interpolator identifiers as compile-time int constants, so any class that reads them
 * gets their values copied in when it is compiled.
 */
package com.letv.shared;

public final class R$interpolator {
    /**
     * The values are written in hex and run from 0x7f070000 to 0x7f070007 in the same order as the
     * names.
     */
    public static final int le_accelerate_decelerate_damping_interpolator = 0x7f070000;
    public static final int le_accelerate_decelerate_interpolator = 0x7f070001;
    public static final int le_bounce_interpolator = 0x7f070002;
    public static final int le_c_interpolator = 0x7f070003;
    public static final int le_d_interpolator = 0x7f070004;
    public static final int le_damping_interpolator = 0x7f070005;
    public static final int le_ease_in_quart_ease_out_cubic_interpolator = 0x7f070006;
    public static final int le_u_shape_interpolator = 0x7f070007;
}
