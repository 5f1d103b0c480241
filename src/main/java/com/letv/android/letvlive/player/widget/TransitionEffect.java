/*
 * Names twelve transition effects, from Standard through Accordion.
 */
package com.letv.android.letvlive.player.widget;

/**
 * transition Effect
 *
 */
public enum TransitionEffect {
	Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
}
