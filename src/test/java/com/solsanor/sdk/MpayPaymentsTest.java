/*
 * Tests the payment paths in two ways: the octopusPay call made through a DartSide, and
 * MpayService.pay called directly. Both run against an MpayGateway started before each test, whose
 * URL also goes into the system property neigbuy.mpayStoreUrl. A test sets the gateway's reply
 * with instruct and starts a payment. It then plays the part of the outside app: it builds the
 * payment activity that was started, calls a result hook such as WXPayEntryActivity.onResp or
 * TapNGoService.onResponse, or sets PayTask.resultStatus. Finally it checks the reply string or
 * response code. Two tests check what reaches the log and how MpayUtil.genHash builds its hash.
 */
package com.solsanor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;
import com.hktpayment.tapngosdk.TapNGoPayResult;
import com.hktpayment.tapngosdk.elements.TradeStatus;
import com.selmevan.neigbuy.DartSide;
import com.selmevan.neigbuy.MainActivity;
import com.solsanor.sdk.pay.atome.AtomePaymentActivity;
import com.solsanor.sdk.pay.octopus.OctopusPaymentActivity;
import com.solsanor.sdk.pay.tapngo.TapNGoPaymentActivity;
import com.solsanor.sdk.pay.tapngo.TapNGoService;
import com.solsanor.sdk.pay.wechatpay.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import mpay.MpayGateway;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** octopusPay from the Dart side, and each pay service behind MpayService, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MpayPaymentsTest {
    private MpayGateway gateway;
    private DartSide dart;

    @Before
    public void startGateway() throws Exception {
        gateway = MpayGateway.start();
        // The property carries the gateway's URL to code that reads it, such as the octopusPay
        // path whose posted forms the tests inspect; pay() below passes the URL to MpayService
        // directly instead.
        System.setProperty("neigbuy.mpayStoreUrl", gateway.url());
        dart = new DartSide(new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void stopGateway() {
        gateway.stop();
        System.clearProperty("neigbuy.mpayStoreUrl");
        // PayTask.resultStatus is static and alipayResultsMap changes it, so it is reset here to
        // keep a later test from inheriting "9000" or "6001".
        PayTask.resultStatus = "4000";
    }

    /** Test-only answer: a payment instruction for the pay method, in place of the gateway's unpaid one. */
    private void instruct(String... keyValues) {
        Map<String, String> reply = new HashMap<>();
        // Keys and values alternate, so instruct("a", "1", "b", "2") gives {a=1, b=2}; an odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) reply.put(keyValues[i], keyValues[i + 1]);
        // The answer ignores the posted form, so each request it handles gets the same JSON.
        gateway.setAnswer(form -> new JSONObject(reply).toString());
    }

    private static Map<String, Object> octopusOrder() {
        Map<String, Object> args = new HashMap<>();
        args.put("merchantid", "M1");
        args.put("ordernum", "O-77");
        args.put("amt", "12.50");
        args.put("currency", "HKD");
        return args;
    }

    private AtomicReference<MpayPay.Response> pay(String payMethod) {
        AtomicReference<MpayPay.Response> response = new AtomicReference<>();
        // Only the pay method, the eighth argument, varies between calls; the rest is a fixed
        // order whose last two values are salt and hash.
        MpayPay.Request request = new MpayPay.Request("5.0", "M1", "T1", "O-1", "20261217", "1.00", "HKD", payMethod,
                "", "", "", "en", "", "", "", "", "", "salt", "hash");
        // The response arrives through the callback, so callers wait on the reference with
        // DartSide.await rather than reading it straight away.
        new MpayService(gateway.url()).pay(dart.activity, request, response::set);
        return response;
    }

    private static Intent awaitStarted(Class<?> cls) {
        AtomicReference<Intent> found = new AtomicReference<>();
        DartSide.await(() -> {
            for (Intent i : DartSide.startedIntents()) {
                // Only intents with an explicit component are compared, by class name; when
                // several match, the last one in the started list wins.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found.set(i);
            }
            return found.get();
        }, 5000);
        // Null if no started intent matched by the final check.
        return found.get();
    }

    @Test
    public void octopusPayUnpaidRepliesFalse() {
        // Without this package the call ends in "error 0 " before any form reaches the gateway, as
        // the next test shows.
        DartSide.install("com.octopuscards.nfc_reader");
        // No instruct call here, so the gateway's own answer decides the reply.
        assertEquals("success false", dart.call("octopusPay", octopusOrder(), 5000));
        Map<String, String> form = gateway.forms.get(0);
        // The form octopusPay posts uses pay method "27" and copies the order number from the
        // call's arguments.
        assertEquals("27", form.get("paymethod"));
        assertEquals("5.0", form.get("version"));
        assertEquals("O-77", form.get("ordernum"));
    }

    @Test
    public void octopusPayWithoutOctopusAppIsAnError() {
        assertEquals("error 0 ", dart.call("octopusPay", octopusOrder(), 500));
        assertTrue(gateway.forms.isEmpty());
    }

    @Test
    public void octopusPayRunsThroughTheOctopusApp() {
        DartSide.install("com.octopuscards.nfc_reader");
        instruct("octopusappurl", "octopus://pay?token=abc");
        // Unlike call, send hands back the reply holder, so the test can run the Octopus activity
        // that must finish before any reply exists.
        AtomicReference<String> reply = dart.send("octopusPay", octopusOrder());
        Intent toOctopus = awaitStarted(OctopusPaymentActivity.class);
        Activity octopus = Robolectric.buildActivity(OctopusPaymentActivity.class, toOctopus).setup().get();
        // The activity opens the octopusappurl from the gateway's answer as a link and waits for
        // its result.
        Intent view = shadowOf(octopus).getNextStartedActivityForResult().intent;
        assertEquals("octopus://pay?token=abc", view.getDataString());
        // RESULT_OK maps to "success true"; RESULT_CANCELED in the next test maps to "success
        // false".
        shadowOf(octopus).receiveResult(view, Activity.RESULT_OK, null);
        assertEquals("success true", DartSide.await(reply::get, 3000));
    }

    @Test
    public void octopusPayCancelledInTheOctopusAppRepliesFalse() {
        DartSide.install("com.octopuscards.nfc_reader");
        instruct("octopusappurl", "octopus://pay?token=abc");
        AtomicReference<String> reply = dart.send("octopusPay", octopusOrder());
        Activity octopus = Robolectric.buildActivity(OctopusPaymentActivity.class, awaitStarted(OctopusPaymentActivity.class)).setup().get();
        shadowOf(octopus).receiveResult(shadowOf(octopus).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("success false", DartSide.await(reply::get, 3000));
    }

    @Test
    public void payRequestsLogNoCardNumberSaltHashOrReply() {
        instruct("paymenttoken", "t0ken");
        AtomicReference<MpayPay.Response> response = new AtomicReference<>();
        new MpayService(gateway.url()).pay(dart.activity, new MpayPay.Request("5.0", "M1", "T1", "O-1", "20261217", "1.00", "HKD",
                "27", "", "", "", "en", "", "4111111111111111", "", "", "", "s4lt", "h4sh"), response::set);
        DartSide.await(response::get, 5000);
        // A hash of the card number made with the test salt is banned from the log too, so a
        // derived value of the card is caught as well as the raw one.
        String hash = MpayUtil.genHash(Map.of("cardnum", "4111111111111111"), "s4lt", "TOKEN");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // (?s) lets the dot match line breaks, so a multi-line message is searched whole; the
            // failing message itself is shown as the assert text.
            assertFalse(item.msg, item.msg.matches("(?s).*(4111111111111111|s4lt|h4sh|t0ken|" + hash + ").*"));
        }
    }

    @Test
    public void wechatPayWithoutWeChatFailsAndItsResultsMap() {
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_AUTH_DENIED};
        // Paired by position with codes: ERR_OK gives "100", ERR_USER_CANCEL "CA03", and both
        // ERR_COMM and ERR_AUTH_DENIED "CA02".
        String[] expected = {"100", "CA03", "CA02", "CA02"};
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        for (int i = 0; i < codes.length; i++) {
            // Each round uses its own prepayId, so the PayResp built below matches only that
            // round's payment.
            instruct("appId", "wx0001", "partnerId", "P1", "prepayId", "prepay-" + i, "nonceStr", "n", "sign", "s", "package", "Sign=WXPay", "timestamp", "1");
            AtomicReference<MpayPay.Response> response = pay("42");
            // No WeChat package is installed in this test, so pay first answers CA02; clearing the
            // reference then shows whether onResp sends a second response.
            assertEquals("CA02", DartSide.await(response::get, 5000).getRspCode());
            response.set(null);
            PayResp resp = new PayResp();
            resp.prepayId = "prepay-" + i;
            resp.errCode = codes[i];
            entry.onResp(resp);
            // The null check makes a missing second response fail as a mismatch against null
            // instead of a NullPointerException.
            assertEquals(expected[i], response.get() == null ? null : response.get().getRspCode());
        }
    }

    @Test
    public void alipayResultsMap() {
        // One answer serves all three payments; pay methods "23" and "36" both go through PayTask,
        // whose default status "4000" gives CA02, "9000" gives 100 and "6001" gives CA03.
        instruct("orderInfo", "biz=1");
        assertEquals("CA02", DartSide.await(pay("23")::get, 5000).getRspCode());
        PayTask.resultStatus = "9000";
        assertEquals("100", DartSide.await(pay("36")::get, 5000).getRspCode());
        PayTask.resultStatus = "6001";
        assertEquals("CA03", DartSide.await(pay("23")::get, 5000).getRspCode());
    }

    @Test
    public void tapNGoResultsMap() {
        // A blank appId is answered with CA01 before any activity is started.
        instruct("appId", " ", "apiKey", "k", "totalPrice", "1.0");
        assertEquals("CA01", DartSide.await(pay("61")::get, 5000).getRspCode());

        instruct("appId", "A1", "apiKey", "K1", "publicKey", "pk", "merTradeNo", "T-5", "totalPrice", "8.5",
                "currency", "HKD", "notifyUrl", "https://shop.example/notify", "paymentType", "S");
        AtomicReference<MpayPay.Response> response = pay("61");
        // Running the started TapNGo activity produces CA02 for this payment.
        Robolectric.buildActivity(TapNGoPaymentActivity.class, awaitStarted(TapNGoPaymentActivity.class)).setup();
        assertEquals("CA02", DartSide.await(response::get, 3000).getRspCode());

        response.set(null);
        // A later result for merTradeNo T-5 reaches the same callback synchronously, since the
        // response is read without waiting.
        TapNGoService.onResponse(new TapNGoPayResult("0", "T-5", TradeStatus.WAIT_TO_PAY, null));
        assertEquals("100", response.get().getRspCode());
    }

    @Test
    public void atomeReturnLinkReportsSuccess() {
        // An answer without atomeappurl ends in CA01.
        instruct("result", "none");
        assertEquals("CA01", DartSide.await(pay("58")::get, 5000).getRspCode());

        instruct("atomeappurl", "https://atome.example/pay/9");
        AtomicReference<MpayPay.Response> response = pay("58");
        // Waits only until some activity has been started; the response must still be empty,
        // because Atome's result comes back through the return link.
        DartSide.await(() -> DartSide.startedIntents().isEmpty() ? null : true, 5000);
        assertNull(response.get());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.selmevan.neigbuy://atome/return?status=done"));
        // The atome/return link must go to AtomePaymentActivity alone, while other app links such
        // as product/9 still go to MainActivity.
        assertEquals(List.of(AtomePaymentActivity.class.getName()), offered(link));
        assertEquals(List.of(MainActivity.class.getName()), offered(new Intent(Intent.ACTION_VIEW, Uri.parse("com.selmevan.neigbuy://product/9"))));
        Robolectric.buildActivity(AtomePaymentActivity.class, link).setup();
        assertEquals("100", response.get().getRspCode());
    }

    /** The activities a device offers for the link: those of its filters' highest priority (a chooser when more than one). */
    private static List<String> offered(Intent link) {
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        // With priorities 1 and 0 only the priority-1 activities are returned; when nothing
        // resolves, orElse(0) is used and the list is empty.
        int top = found.stream().mapToInt(r -> r.priority).max().orElse(0);
        return found.stream().filter(r -> r.priority == top).map(r -> r.activityInfo.name).collect(Collectors.toList());
    }

    @Test
    public void genHashSortsFieldsByKey() {
        Map<String, String> fields = new HashMap<>();
        fields.put("ordernum", "O-1");
        fields.put("amt", "1.00");
        // Values are joined in key order, "amt" before "ordernum", then salt and token are added:
        // SHA-256 hex of "1.00" + "O-1" + "salt" + "TOKEN".
        assertEquals(org.apache.commons.codec.digest.DigestUtils.sha256Hex("1.00O-1saltTOKEN"), MpayUtil.genHash(fields, "salt", "TOKEN"));
    }
}
