/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.letv.android.letvlive;

public final class AppStub {

}
