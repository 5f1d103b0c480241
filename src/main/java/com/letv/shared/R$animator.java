/*
 * Holds the int identifiers of two animator resources as fixed constants.
 */
package com.letv.shared;

public final class R$animator {
    public static final int le_eg_name = 2131034112;
    public static final int wifi_connect_cicle_scale = 2131034113;
}
