/*
 * Runs membership purchases through PayManager on the ALI_PAY channel after a signed-in non-member
 * login, reusing LoginManagerTest.startLogin and await. PayTask.setResultStatus chooses the answer
 * each payment gets, and tearDown sets it back to 4000 so one test's choice does not carry into
 * the next. Each case checks the code passed to PayCallback, the order state in PayController and
 * the broadcasts caught by the receiver registered in setUp.
 */
package com.letv.mobile.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.letv.android.account.AccountApp;
import com.letv.android.client.wxapi.WXPayEntryActivity;
import com.letv.android.letvlive.http.PurchaseVipPaths;
import com.letv.mobile.login.LoginManager;
import com.letv.mobile.login.LoginManagerTest;
import com.letv.mobile.login.devicebind.LoginModel;
import com.letv.mobile.login.devicebind.MemberState;
import com.letv.mobile.pay.callback.PayCallback;
import com.letv.mobile.pay.controller.OrderState;
import com.letv.mobile.pay.controller.PayController;
import com.letv.mobile.pay.model.Order;
import com.letv.mobile.pay.model.PayChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Buying a membership with the billing stand-ins: unpaid unless the test sets a paid answer; the
 * "com.letv.mobile.pay" broadcast and the login module's member refresh that follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Intent> broadcasts = new ArrayList<Intent>();
    final List<Integer> results = new ArrayList<Integer>();
    final PayCallback callback = new PayCallback() {
        @Override
        public void onPayResult(int result) {
            results.add(result);
        }
    };
    Activity activity;

    @Before
    public void setUp() throws Exception {
        LoginManagerTest.startLogin(context);
        PayManager.setListener(new PurchaseVipPaths());
        AccountApp.signIn(context, "zhangsan", "tok-zhang");
        // Waits until the member account has loaded as NO_VIP, so each purchase starts from a
        // known non-member.
        LoginManagerTest.await(() -> LoginModel.getInstance().getMemberState() == MemberState.MEMBER_STATE_NO_VIP);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("com.letv.mobile.pay"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // purchaseEndsUnpaid sets no status itself and expects the failure that 4000 gives.
        PayTask.setResultStatus("4000");
    }

    /**
     * Builds an order with purchase type 2 and price 15 for the product, pays through ALI_PAY and
     * waits for the first callback. The final idle lets the main looper deliver the broadcast
     * before the test reads it.
     */
    private void pay(String productId) throws Exception {
        Order order = new Order();
        order.setProductid(productId);
        order.setPurchaseType(2);
        order.setCurrentPrice(15f);
        PayManager.pay(order, PayChannel.ALI_PAY, activity, callback);
        LoginManagerTest.await(() -> !results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void purchaseEndsUnpaid() throws Exception {
        pay("vip_month");
        // Across these tests the callback gets 0 for an order with no product id, 1 for 9000, 2
        // for 4000 and 3 for 8000, while 6001 leaves the order cancelled.
        assertEquals(Integer.valueOf(2), results.get(0));
        assertEquals(OrderState.ORDER_STATE_PAY_FAILURE, PayController.getInstance().getOrderState());
        assertEquals(2, broadcasts.get(0).getIntExtra("pay_result", -1));
        assertFalse(LoginManager.isVip());
    }

    @Test
    public void testSetPaidAnswerSendsTheBroadcastAndMemberInfoIsRefreshed() throws Exception {
        final List<Object> heard = new ArrayList<Object>();
        LoginManager.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                heard.add(data);
            }
        });
        PayTask.setResultStatus("9000");
        pay("vip_month");
        assertEquals(Integer.valueOf(1), results.get(0));
        Intent intent = broadcasts.get(0);
        assertEquals(1, intent.getIntExtra("pay_result", -1));
        // The broadcast carries the order's purchase type and product id along with the result.
        assertEquals(2, intent.getIntExtra("purchase_type", -1));
        assertEquals("vip_month", intent.getStringExtra("product_id"));
        // The login module reloads the member account 2 s later.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginManagerTest.await(() -> !heard.isEmpty());
    }

    @Test
    public void otherAnswersKeepTheOrderAndSendNothing() throws Exception {
        PayTask.setResultStatus("6001");
        pay("vip_month");
        assertEquals(OrderState.ORDER_STATE_PAY_CANCEL, PayController.getInstance().getOrderState());
        // Cleared so the second payment's result is read at index 0. broadcasts stays empty
        // through both payments, since neither 6001 nor 8000 sends one.
        results.clear();
        PayTask.setResultStatus("8000");
        pay("vip_month");
        assertEquals(Integer.valueOf(3), results.get(0));
        assertEquals(OrderState.ORDER_STATE_PAY_PRE_CONFIRM, PayController.getInstance().getOrderState());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void refusedOrderAndMissingWeixin() throws Exception {
        pay(null);
        assertEquals(Integer.valueOf(0), results.get(0));
        assertFalse(PayManager.isSupported(PayChannel.WEIXIN_PAY_FOR_LIVE));
        assertTrue(PayManager.isSupported(PayManager.getChannels()[0]));
    }

    @Test
    public void aStrayWeixinAnswerAfterAFailedAlipayPaymentChangesNothing() throws Exception {
        pay("vip_month");
        // Delivers an error code of -1 to WXPayEntryActivity after a payment that went through
        // ALI_PAY. The activity must finish and add no callback or broadcast to the single ones
        // the failed payment made.
        Intent answer = new Intent(context, WXPayEntryActivity.class).putExtra("_wxapi_baseresp_errcode", -1);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertEquals(1, results.size());
        assertEquals(1, broadcasts.size());
    }
}
