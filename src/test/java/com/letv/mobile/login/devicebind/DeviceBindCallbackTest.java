/*
 * Feeds DeviceBindCallback responses straight into a fresh DeviceBindModel, with no network
 * involved, to check which offer text the model keeps and how failures are stored. answer wraps a
 * DeviceBindInfo in a CommonResponse with error code 0 and calls callback with code 0 and no
 * message.
 */
package com.letv.mobile.login.devicebind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.http.bean.CommonResponse;
import com.letv.mobile.login.model.DeviceBindInfo;
import com.letv.mobile.login.model.DeviceBindTextInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceBindCallbackTest {

    private DeviceBindModel model;

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // A new model for each test, so the bind text and errorCode start unset.
        model = new DeviceBindModel();
    }

    private void answer(DeviceBindInfo info) {
        CommonResponse<DeviceBindInfo> response = new CommonResponse<DeviceBindInfo>();
        response.setErrorCode("0");
        response.setData(info);
        new DeviceBindCallback(model).callback(0, null, null, response);
    }

    @Test
    public void offerShowsForBindMonthsOrPresentBindsByPriority() {
        DeviceBindInfo info = new DeviceBindInfo();
        DeviceBindTextInfo monthText = new DeviceBindTextInfo();
        DeviceBindTextInfo presentText = new DeviceBindTextInfo();
        info.setDeviceBindText(monthText);
        info.setPresentDeviceBindText(presentText);
        // Both offers are present, three bind months and one present bind, so priority alone
        // decides: 1 picks the month text and type 1, and 2 picks the present text and type 2.
        info.setBindMonths(3);
        info.setPresentDeviceBinds(Collections.<Object>singletonList("tv"));
        info.setPriority("1");
        answer(info);
        // No screen is in front, so nothing was shown.
        assertFalse(model.isBindPromptShown());
        assertEquals("1", model.getBindType());
        assertEquals(monthText, model.getBindText());

        info.setPriority("2");
        answer(info);
        assertEquals("2", model.getBindType());
        assertEquals(presentText, model.getBindText());
    }

    @Test
    public void nothingToOfferGoesTheWayOfAnError() {
        // With neither offer set, the bind text stays null and no error code is stored, so an
        // empty answer is not recorded as a failure.
        answer(new DeviceBindInfo());
        assertNull(model.getBindText());
        assertNull(model.errorCode);
        assertFalse(model.isBindPromptShown());

        // A non-zero code with a message, an error code and no response stores the message and the
        // code on the model.
        new DeviceBindCallback(model).callback(2, "no network", "E1", null);
        assertEquals("E1", model.errorCode);
        assertEquals("no network", model.errorMessage);
    }
}
