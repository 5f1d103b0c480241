/*
 * Selects where applyCoverLayout places a status or error overlay.
 */
package com.letv.android.letvlive.secondcategory;

enum SideCover
{
    RIGHT_SIDE_COVER, ALL_SIDE_COVER // 全屏覆盖
}
