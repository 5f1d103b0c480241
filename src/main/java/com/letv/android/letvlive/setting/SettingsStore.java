/*
 * Central read and write point for the playback and push settings, backed by one lazily loaded
 * PlaySettingsState mirrored in preferences. Every public method calls ensureLoaded first, so the
 * first call of any kind reads all five values from preferences. Setters act only when the new
 * value differs: they update the in-memory state, notify SettingsObservable with the whole state,
 * then write the preference.
 */
package com.letv.android.letvlive.setting;

import com.letv.android.letvlive.model.SettingPlayDefinitionEnum;
import com.letv.android.letvlive.setting.observable.SettingsObservable;
import com.letv.mobile.core.util.PreferenceUtils;

public final class SettingsStore {

    /**
     * Null until the first call of any accessor; after that it is the single cached copy that all
     * getters read.
     */
    private static PlaySettingsState state;

    public static void setPlayDefinition(final SettingPlayDefinitionEnum definition) {
        ensureLoaded();
        // Enum constants compare by identity here; setting the current definition again does
        // nothing, with no notification or write.
        if (state.getPlayDefinition() != definition) {
            state.setPlayDefinition(definition);
            final int playDefinition = definition.getCode();
            SettingsObservable.getInstance().notifySettingsChanged(state);
            // Stored as the enum's integer code, which ensureLoaded maps back through
            // getCacheMode.
            PreferenceUtils.putInt("play_definition_key", playDefinition);
        }
    }

    /**
     * Callers must update state before calling, since observers receive the state object itself
     * and read the new value from it.
     */
    private static void saveSetting(final String key, final boolean value) {
        // 先通知观察者，再保存
        SettingsObservable.getInstance().notifySettingsChanged(state);
        PreferenceUtils.putBoolean(key, value);
    }

    public static void setLicenceState(final boolean licenceState) {
        ensureLoaded();
        // On a fresh install, setting licence to false does nothing: the loaded default is already
        // false, so nothing is notified or written.
        if (state.getLicenceState() != licenceState) {
            state.setLicenceState(licenceState);
            saveSetting("letv_licence_state_key", licenceState);
        }
    }

    public static boolean getLicenceState() {
        ensureLoaded();
        return state.getLicenceState();
    }

    public static void setThreeStreamPlayAuto(final boolean threeStreamPlayAuto) {
        ensureLoaded();
        if (state.getThreeStreamPlayAuto() != threeStreamPlayAuto) {
            state.setThreeStreamPlayAuto(threeStreamPlayAuto);
            saveSetting("three_stream_play_auto_key", threeStreamPlayAuto);
        }
    }

    public static boolean getThreeStreamPlayAuto() {
        ensureLoaded();
        return state.getThreeStreamPlayAuto();
    }

    public static void setNetworkAllowPlay(final boolean networkAllowPlay) {
        ensureLoaded();
        if (state.getNetworkAllowPlay() != networkAllowPlay) {
            state.setNetworkAllowPlay(networkAllowPlay);
            saveSetting("network_allow_play_key", networkAllowPlay);
        }
    }

    public static boolean getNetworkAllowPlay() {
        ensureLoaded();
        return state.getNetworkAllowPlay();
    }

    public static SettingPlayDefinitionEnum getPlayDefinition() {
        ensureLoaded();
        return state.getPlayDefinition();
    }

    public static void setPushSetting(final boolean pushSetting) {
        ensureLoaded();
        if (state.getPushSetting() != pushSetting) {
            state.setPushSetting(pushSetting);
            saveSetting("push_setting_key", pushSetting);
        }
    }

    public static boolean getPushSetting() {
        ensureLoaded();
        return state.getPushSetting();
    }

    /**
     * Reads each key with its default when the key is absent: STANDARD_DEFINITION's code for
     * definition, licence false, three-stream auto true, network-allow false, push true. Runs
     * once; later calls see a non-null state and return immediately.
     */
    private static void ensureLoaded() {
        if (state == null) {
            // 创建state
            if (state == null) {
                state = new PlaySettingsState();
            }

            // 读出配置项的值保存到state
            final int defDefinition = SettingPlayDefinitionEnum.STANDARD_DEFINITION.getCode();
            final int playDefinition = PreferenceUtils.getInt("play_definition_key", defDefinition);
            state.setPlayDefinition(SettingPlayDefinitionEnum.getCacheMode(playDefinition));

            final boolean licenceState = PreferenceUtils.getBoolean("letv_licence_state_key", false);
            state.setLicenceState(licenceState);

            final boolean threeStreamPlayAuto =
                    PreferenceUtils.getBoolean("three_stream_play_auto_key", true);
            state.setThreeStreamPlayAuto(threeStreamPlayAuto);

            final boolean networkAllowPlay =
                    // 默认为false
                    PreferenceUtils.getBoolean("network_allow_play_key", false);
            state.setNetworkAllowPlay(networkAllowPlay);

            final boolean pushSetting = PreferenceUtils.getBoolean("push_setting_key", true);
            state.setPushSetting(pushSetting);
        }
    }
}
