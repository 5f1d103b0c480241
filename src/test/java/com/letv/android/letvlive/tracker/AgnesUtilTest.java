/*
 * Checks AgnesUtil's event reporting against the in-process ReportService, whose static REPORTS
 * list collects whatever the reporting app receives. Before each test, freshProcess resets the
 * Agnes config and uses reflection to clear AgnesUtil's static agnes and initialized fields, so
 * every test starts uninitialized. Reports arrive asynchronously, so awaitEvent idles the main
 * looper and scans REPORTS for an event with a given widget id. The tests cover a session event's
 * contents, the agnes version gate, and a report that is sent after a failed service bind.
 */
package com.letv.android.letvlive.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.agnes.AgnesHost;
import com.letv.agnes.ReportService;
import com.letv.agnes.service.beans.IEvent;
import com.letv.mobile.core.util.AppContext;
import com.letv.tracker.agnes.Agnes;
import com.letv.tracker.enums.AppType;
import com.letv.tracker.enums.EventType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgnesUtilTest {

    /** AgnesUtil starts once a process: each test starts it afresh, with the shipped settings. */
    @Before
    public void freshProcess() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        AgnesHost.join();
        // init restores the config, including the agnes version, that the previous test may have
        // changed.
        Agnes.getInstance().getConfig().init();
        setStatic("agnes", null);
        setStatic("initialized", false);
        // Earlier tests leave events in the static list, and clearing it means awaitEvent only
        // matches this test's events.
        ReportService.REPORTS.clear();
    }

    @Test
    public void sessionEventReachesReportingApp() throws Exception {
        AgnesUtil.startSession();
        // The widget id "3.1" is what awaitEvent looks up, and the status key with the value "on"
        // is expected back as the event's "status" property.
        AgnesUtil.reportEventWithProp("3.1", EventType.Click, TrackerKey.LetvLiveTrackerKey_Status, "on");

        IEvent event = awaitEvent("3.1");
        assertEquals("click", event.getId());
        assertEquals(AppType.ChaoJiZhiBo.getAppId(), event.getAppId());
        assertEquals("on", event.getProps().get("status"));
        // app_run_id is only checked for presence, since its value is produced at run time.
        assertNotNull(event.getProps().get("app_run_id"));
    }

    /** Reports need agnes_version 0.8.0 or later, compared number by number. */
    @Test
    public void eventsNeedAgnesVersionAtLeast080() throws Exception {
        assertEquals("0.8.0", Agnes.getInstance().getVersion());
        // null and "0.7.9" must be refused, and "0.10.0" must pass: compared as text "0.10.0"
        // would sort before "0.8.0", but compared number by number 10 is greater than 8.
        for (String version : new String[] {null, "0.7.9", "0.10.0"}) {
            Agnes.getInstance().getConfig().setAgnesVersion(version);
            // Resetting initialized before each report makes AgnesUtil initialize again and read
            // the version that was just set.
            setStatic("initialized", false);
            AgnesUtil.reportEvent("gate " + version, EventType.Click);
        }
        // The accepted event is awaited first, and the loop below then checks that no event from
        // the two refused versions reached the list.
        awaitEvent("gate 0.10.0");
        for (Object report : ReportService.REPORTS) {
            if (report instanceof IEvent) {
                assertEquals("gate 0.10.0", ((IEvent) report).getWidgetId());
            }
        }
    }

    /** The reporting app can't be bound at the first report: a later report binds again and arrives. */
    @Test
    public void reportAfterAFailedBindReachesReportingApp() throws Exception {
        Class<?> manager = Class.forName("com.letv.tracker.agnes.ReportManager");
        // Clearing ReportManager's singleton and connected flag forces the next report to bind the
        // service again, instead of reusing a binding from an earlier test.
        setStatic(manager, "sInstance", null);
        setStatic(manager, "isConnected", false);
        List<String> unbindable = shadowOf(ShadowInstrumentation.getInstrumentation()).getUnbindableActions();
        // Robolectric fails any bindService for an action on this list, so the first report meets
        // a bind that does not succeed.
        unbindable.add("com.letv.agnes.REPORT_SERVICE");
        AgnesUtil.startSession();
        AgnesUtil.reportEvent("unbound", EventType.Click);
        unbindable.clear();
        // The action is bindable again by now, so this report has to start a new bind on its own
        // for the "bound" event to arrive.
        AgnesUtil.reportEvent("bound", EventType.Click);
        awaitEvent("bound");
    }

    private static IEvent awaitEvent(String widget) throws InterruptedException {
        // The loop makes up to 250 rounds 20 ms apart, about five seconds in all, and idles the
        // main looper each round so that posted callbacks deliver reports.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object report : ReportService.REPORTS) {
                if (report instanceof IEvent && widget.equals(((IEvent) report).getWidgetId())) {
                    return (IEvent) report;
                }
            }
            Thread.sleep(20);
        }
        // fail throws, so the null return that follows only satisfies the compiler.
        fail("no event from widget " + widget);
        return null;
    }

    private static void setStatic(String name, Object value) throws Exception {
        setStatic(AgnesUtil.class, name, value);
    }

    /**
     * The field is looked up among the owner's declared fields and written with a null target, so
     * it has to be static; the private fields of AgnesUtil and ReportManager are reached through
     * setAccessible.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
