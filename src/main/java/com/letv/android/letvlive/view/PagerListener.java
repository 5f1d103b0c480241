/*
 * Interface with no members.
 */
package com.letv.android.letvlive.view;

interface PagerListener {
}
