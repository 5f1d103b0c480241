/*
 * Plain mutable holder for five playback and push settings, with no validation or defaults of its
 * own. SettingsStore keeps a single instance, fills it from preferences on first use, and hands
 * that same object to settings observers on every change, so observers read live values rather
 * than a snapshot.
 */
package com.letv.android.letvlive.setting;

import com.letv.android.letvlive.model.SettingPlayDefinitionEnum;

public final class PlaySettingsState {

    /**
     * Stays null until set; SettingsStore sets it while loading.
     */
    private SettingPlayDefinitionEnum playDefinition;
    private boolean licenceState;
    private boolean threeStreamPlayAuto;
    private boolean networkAllowPlay;
    private boolean pushSetting;

    public void setPlayDefinition(final SettingPlayDefinitionEnum playDefinition) {
        this.playDefinition = playDefinition;
    }

    public void setLicenceState(final boolean licenceState) {
        this.licenceState = licenceState;
    }

    public boolean getLicenceState() {
        return licenceState;
    }

    public void setThreeStreamPlayAuto(final boolean threeStreamPlayAuto) {
        this.threeStreamPlayAuto = threeStreamPlayAuto;
    }

    public boolean getThreeStreamPlayAuto() {
        return threeStreamPlayAuto;
    }

    public void setNetworkAllowPlay(final boolean networkAllowPlay) {
        this.networkAllowPlay = networkAllowPlay;
    }

    public boolean getNetworkAllowPlay() {
        return networkAllowPlay;
    }

    public SettingPlayDefinitionEnum getPlayDefinition() {
        return playDefinition;
    }

    public void setPushSetting(final boolean pushSetting) {
        this.pushSetting = pushSetting;
    }

    public boolean getPushSetting() {
        return pushSetting;
    }
}
