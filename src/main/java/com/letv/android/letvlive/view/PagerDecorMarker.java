/*
 * Marker interface with no members.
 */
package com.letv.android.letvlive.view;

interface PagerDecorMarker {
}
