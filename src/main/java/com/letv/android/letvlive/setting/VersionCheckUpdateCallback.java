package com.letv.android.letvlive.setting;

import android.view.View;

import com.letv.android.letvlive.update.listener.UpdateCheckListener;
import com.letv.android.letvlive.update.model.UpdateCheckModel;

/**
 * Reaches the fragment through the click listener. On failure it ends the progress and hides the
 * description, which keeps its layout space.
 */
final class VersionCheckUpdateCallback implements UpdateCheckListener {
    final VersionCheckClickListener clickListener;

    VersionCheckUpdateCallback(final VersionCheckClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onUpdateChecked(UpdateCheckModel updateCheckModel) {
        VersionCheckFragment.showCheckResult(clickListener.fragment, updateCheckModel);
    }

    @Override
    public void onCheckFailed() {
        clickListener.fragment.progressListener.onCancel();
        clickListener.fragment.descriptionView.setVisibility(View.INVISIBLE);
    }
}
