/*
 * Holds the single Android XML resource identifier constant, le_operators.
 */
package com.letv.shared;

public final class R$xml {
    public static final int le_operators = 2131230720;
}
