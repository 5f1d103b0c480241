/*
 * Receives the outcome of checkUpdate: either the parsed model or a failure signal.
 */
package com.letv.android.letvlive.update.listener;

import com.letv.android.letvlive.update.model.UpdateCheckModel;

public interface UpdateCheckListener {

    void onUpdateChecked(UpdateCheckModel updateCheckModel);

    void onCheckFailed();

}
