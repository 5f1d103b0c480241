package com.letv.android.letvlive.setting;

import static com.letv.mobile.login.LoginManagerTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.jump.model.internal.H5JumpModel;
import com.letv.android.letvlive.model.SettingPlayDefinitionEnum;
import com.letv.android.letvlive.update.install.UpdateManager;
import com.letv.android.letvlive.webView.LetvWebViewActivity;
import com.letv.mobile.core.util.PreferenceUtils;
import com.letv.shared.widget.LeBottomSheet;
import com.letv.stub.api.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

/**
 * The settings screen: its switches, the version check with the download of the new version, the
 * bug report and the contact page it opens, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The action of the broadcast a submitted bug report sends; bugReports matches on it.
     */
    private static final String BUG_ACTION = "letv.intent.action.bugreceiver.EXCEPTION_HAPPEN";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        reload();
    }

    private SettingActivity start() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Runs work the screen posted during setup before a test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Forgets the settings held in memory, so the next read comes from the preferences. */
    public static void reload() throws Exception {
        Field state = SettingsStore.class.getDeclaredField("state");
        state.setAccessible(true);
        // With the static field cleared, the next SettingsStore read reloads the values from
        // preferences.
        state.set(null, null);
    }

    @Test
    public void eachSwitchIsSavedAndReadBack() throws Exception {
        SettingActivity activity = start();
        ((TextView) activity.findViewById(R.id.switch_datasave)).performClick();
        activity.findViewById(R.id.option_high).performClick();
        ((TextView) activity.findViewById(R.id.switch_threestream)).performClick();
        activity.findViewById(R.id.tab_push).performClick();
        ((TextView) activity.findViewById(R.id.letv_push_switch)).performClick();

        // Dropping the in-memory state means the assertions below pass only if the clicks wrote
        // the values to preferences.
        reload();
        assertFalse(SettingsStore.getThreeStreamPlayAuto());
        assertTrue(SettingsStore.getNetworkAllowPlay());
        assertEquals(SettingPlayDefinitionEnum.HIGH_DEFINITION, SettingsStore.getPlayDefinition());
        assertFalse(SettingsStore.getPushSetting());
        // a new screen shows what was saved
        SettingActivity again = start();
        assertTrue(again.findViewById(R.id.option_high).isSelected());
        assertFalse(again.findViewById(R.id.option_standard).isSelected());
        assertFalse(((android.widget.Checkable) again.findViewById(R.id.switch_threestream)).isChecked());
        assertFalse(((android.widget.Checkable) again.findViewById(R.id.letv_push_switch)).isChecked());
    }

    @Test
    public void versionCheckFindsTheNewVersionAndDownloadsIt() throws Exception {
        final TextView update = offerTheNewVersion();
        assertEquals("1.1", UpdateManager.getInstance().getUpdateModel().getVersionName());

        // a device with room for the file
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        // Registers 100 total, free and available blocks for both storage locations, which gives
        // the download room; without them the download fails, as in the next test.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 100, 100);
        update.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LeBottomSheet);
        // The install intent is started once the download finishes.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The intent's text is passed as the assertion message, so a failure shows what was
        // started.
        assertEquals(install.toString(), Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream served = ApiServer.class.getResourceAsStream("data/superlive.apk")) {
            byte[] apk = served.readAllBytes();
            File file = new File(install.getData().getPath());
            // The file can still be growing when the intent appears, so the test waits until its
            // length matches the served APK before comparing bytes.
            await(() -> file.length() == apk.length);
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        }
        // downloaded once: the next press installs that file without downloading again
        update.performClick();
        // The second press starts an install of the same file URI.
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void tryingAgainAfterAFailedDownloadDownloadsTheNewVersion() throws Exception {
        final TextView update = offerTheNewVersion();
        // no room for the file: the download fails and the sheet offers to try again
        update.performClick();
        // Waits until the sheet is showing and its retry button exists, which marks the failed
        // download.
        await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.now_btn) != null);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 100, 100);
        // Storage now has room, so the retry must download and start the install.
        ShadowDialog.getLatestDialog().findViewById(R.id.now_btn).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    @Test
    public void bugReportSendsTheContactAndLinksToTheContactPages() throws Exception {
        final SettingActivity activity = start();
        activity.findViewById(R.id.tab_bugreport).performClick();
        final TextView title = (TextView) activity.findViewById(R.id.title_view);
        // The bug report tab is ready once the title reads 联系我们.
        await(() -> "联系我们".equals(title.getText().toString()));
        ((EditText) activity.findViewById(R.id.bug_report_description)).setText("画面卡住");
        ((EditText) activity.findViewById(R.id.bug_report_contact)).setText("13800000000");
        activity.findViewById(R.id.bug_report_submit_btn).performClick();
        assertTrue(bugReports().isEmpty()); // no error type chosen yet

        activity.findViewById(R.id.bug_report_error_type2).performClick();
        activity.findViewById(R.id.bug_report_submit_btn).performClick();
        List<Intent> sent = bugReports();
        assertEquals(1, sent.size());
        String description = sent.get(0).getStringExtra("description");
        // The sent description is the typed text, then "\r\nFrom : ", the contact and a comma.
        assertTrue(description, description.contains("画面卡住\r\nFrom : 13800000000,"));
        assertTrue(sent.get(0).hasExtra("manualbug"));
        assertEquals("13800000000", PreferenceUtils.getString("last_bug_report_contact", ""));
        // Sending clears the chosen error type.
        assertNull(activity.bugReportFragment.getErrorType());

        // the forum entry opens the web page it names, on the stand-in
        activity.findViewById(R.id.bug_report_bbs_layout).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        H5JumpModel page = (H5JumpModel) web.getSerializableExtra("jump_model_key");
        assertEquals("http://127.0.0.1:" + ApiServer.PORT + "/web/feedback.html", page.getUrl());
        LetvWebViewActivity browser = Robolectric.buildActivity(LetvWebViewActivity.class, web).setup().get();
        android.webkit.WebView view = (android.webkit.WebView) browser.findViewById(R.id.web_view);
        assertEquals(page.getUrl(), shadowOf(view).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.bug_report_web_title),
                ((TextView) browser.findViewById(R.id.web_title)).getText().toString());
        assertTrue(shadowOf(view).getJavascriptInterface("LetvJSBridge_For_Android") != null);
        // a page that fails shows the error page in its place
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // -2 is WebViewClient's host lookup error; the page finishing after it should leave the
        // error page showing.
        client.onReceivedError(view, -2, "unreachable", page.getUrl());
        client.onPageFinished(view, page.getUrl());
        assertEquals(android.view.View.VISIBLE, browser.findViewById(R.id.error_container).getVisibility());
        assertEquals(browser.getString(R.string.web_load_failed),
                ((TextView) browser.findViewById(R.id.error_message)).getText().toString());
    }

    @Test
    public void aReportSentAfterDeletingTheSecondImageClearsTheForm() throws Exception {
        SettingActivity activity = start();
        activity.findViewById(R.id.tab_bugreport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BugReportFragment report = activity.bugReportFragment;
        report.firstImageView.performClick();
        // Fills the slot that was just tapped with a picked image path.
        BugReportFragment.showPickedImage(report, "/sdcard/DCIM/one.jpg");
        report.secondImageView.performClick();
        BugReportFragment.showPickedImage(report, "/sdcard/DCIM/two.jpg");
        // Deletes the second image only; the first stays in the report.
        report.secondDeleteView.performClick();
        activity.findViewById(R.id.bug_report_error_type2).performClick();
        activity.findViewById(R.id.bug_report_submit_btn).performClick();
        assertEquals(1, bugReports().size());
        // The first image's delete button is hidden after sending, showing the form was cleared.
        assertEquals(android.view.View.GONE, report.firstDeleteView.getVisibility());
    }

    @Test
    public void silentInstallTellsWhyItFailed() throws Exception {
        // Runs an update check with a listener that does nothing, and waits for its model before
        // the install jump.
        UpdateManager.getInstance().checkUpdate(new com.letv.android.letvlive.update.listener.UpdateCheckListener() {
            public void onUpdateChecked(com.letv.android.letvlive.update.model.UpdateCheckModel model) { }
            public void onCheckFailed() { }
        });
        await(() -> UpdateManager.getInstance().getUpdateModel() != null);
        // The path points at no file.
        com.letv.android.letvlive.jump.launcher.JumpLauncher.jumpToSilentInstall(app, "/no/such.apk");
        Intent tips = shadowOf(app).getNextStartedActivity();
        android.app.Activity activity = Robolectric.buildActivity(
                com.letv.android.letvlive.update.activity.InstallTipsActivity.class, tips).setup().get();
        TextView message = (TextView) activity.findViewById(R.id.tv_tips_content_error);
        // the host has no silent install: the attempt fails after the tips
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.errcode_silent_install_failed_exception), message.getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.rl_tips_error).getVisibility());
        // the platform's answer names the cause
        app.sendBroadcast(new Intent("android.intent.action.PACKAGE_ADDED_FAILED")
                .putExtra("PackageName", app.getPackageName()).putExtra("InstallResult", "-4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.errcode_silent_install_failed_insufficient_storage),
                message.getText().toString());
    }

    @Test
    public void aFailedVersionCheckEndsItsProgress() throws Exception {
        SettingActivity activity = start();
        activity.findViewById(R.id.tab_version).performClick();
        // Stopped after the tab opens and before the check, so the check's request fails.
        ApiServer.stop();
        activity.findViewById(R.id.new_version_update).performClick();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
    }

    /** The stand-in holds 1.1, newer than the app's 1: the version tab's check offers its download. */
    private TextView offerTheNewVersion() throws Exception {
        ((com.alibaba.fastjson.JSONObject) ApiServer.data("bootstrap")).fluentPut("versionCode", 2).put("versionName", "1.1");
        // The bootstrap data edited above is what the version tab's check reads.
        SettingActivity activity = start();
        activity.findViewById(R.id.tab_version).performClick();
        final TextView update = (TextView) activity.findViewById(R.id.new_version_update);
        update.performClick();
        final String download = activity.getString(R.string.download_in_main_thread);
        // The check is done once the button text changes to the download string.
        await(() -> download.equals(update.getText().toString()));
        return update;
    }

    private List<Intent> bugReports() {
        List<Intent> found = new java.util.ArrayList<Intent>();
        // The shadow keeps every broadcast sent in the test, so the count includes earlier sends.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (BUG_ACTION.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }
}
