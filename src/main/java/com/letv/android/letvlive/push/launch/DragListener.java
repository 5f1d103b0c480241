/*
 * Callback that DragFloatController fires when a dragged copy is released over its banner.
 */
package com.letv.android.letvlive.push.launch;

/**
 * 拖拽开启过程监听器
 * 
 */
public interface DragListener {
    public void onDrop();
}
