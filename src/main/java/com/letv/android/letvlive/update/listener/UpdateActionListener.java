/*
 * Callbacks for an update action starting or being cancelled.
 */
package com.letv.android.letvlive.update.listener;

public interface UpdateActionListener {

    void onStart();

    void onCancel();
}
