/*
 * Robolectric tests of phone verification: each test signs in through UpdateActivity to reach
 * PhoneActivity, submits a random number and reads the OTP the server recorded through otpSentTo.
 * The code is then typed by hand, delivered as an SMS broadcast or altered, and the tests check
 * the texts, dialogs and toast the screen shows. Before typing, tests advance the main looper by
 * 16 seconds, the wait after which manualEntryStillOpensAfterBrieflyLeavingTheApp expects the
 * resend text to be shown. Sign-in state persists across the screens one test opens, so the order
 * of calls inside a test matters.
 */
package com.welvara.hlog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvara.hlog.ui.activity.HomeActivity;
import com.welvara.hlog.ui.activity.PhoneActivity;
import com.welvara.hlog.ui.activity.UpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneVerificationTest extends AppDriver {

    @Test
    public void verifiesPhoneWithCodeFromSmsOutbox() throws Exception {
        Activity screen = phoneScreen("kiran", "kiran123");
        String phone = freshPhone();
        String otp = requestOtp(screen, phone);
        // Moves the paused main looper 16 seconds ahead so delayed main-thread work posted after
        // the OTP request runs before the code is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        type(screen, R.id.number_edittext, otp);
        screen.findViewById(R.id.submit_button).performClick();
        await(() -> texts(screen).contains("Your phone number is verified"));
        // The second click on the same button after the success text is what starts HomeActivity,
        // which follow then waits for.
        screen.findViewById(R.id.submit_button).performClick();
        ViewPager slider = follow(HomeActivity.class).findViewById(R.id.pager);
        await(() -> slider.getAdapter() != null); // Home's banner requests send the token this login stored

        // A new PhoneActivity for the same signed-in user; submitting the number verified above is
        // expected to start HomeActivity instead of sending another code.
        Activity again = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        submitPhone(again, phone);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void smsReceiverHandsTheCodeToTheScreen() throws Exception {
        Activity screen = phoneScreen("kiran", "kiran123");
        String otp = requestOtp(screen, freshPhone());
        // Builds the broadcast Android sends for an incoming SMS: "pdus" holds one raw PDU and
        // "format" 3gpp tells SmsMessage to parse it as GSM.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("Your HLOG OTP is " + otp)}).putExtra("format", "3gpp");
        // Android hands a receiver the activity that registered it; Robolectric's sendBroadcast hands its ContextImpl.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // Calls every registered receiver whose filter takes SMS_RECEIVED directly, with the
            // activity as its context.
            if (w.getIntentFilter().hasAction(sms.getAction())) w.getBroadcastReceiver().onReceive(screen, sms);
        }
        await(() -> texts(screen).contains("Your phone number is verified"));
    }

    @Test
    public void rejectsTakenPhoneAndWrongOtp() throws Exception {
        Activity screen = phoneScreen("asha", "asha123");
        // This number is expected to be registered already on the server, so the screen answers
        // with the error dialog instead of sending a code.
        submitPhone(screen, "9876543211");
        await(() -> dialogTexts().contains("Phone Number already registered. Please try again using another number"));

        String otp = requestOtp(screen, freshPhone());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // Makes a wrong code that keeps four digits: for OTP "4821" it types "4822", and for
        // "9999", (9999 + 1) % 10000 = 0 gives "0000".
        type(screen, R.id.number_edittext, String.format("%04d", (Integer.parseInt(otp) + 1) % 10000));
        screen.findViewById(R.id.submit_button).performClick();
        await(() -> dialogTexts().contains("OTP verification failed. Do you want to try again?"));
    }

    @Test
    public void failedCodeCheckHidesLoadingAndTells() throws Exception {
        Activity screen = phoneScreen("kiran", "kiran123");
        String otp = requestOtp(screen, freshPhone());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The server stops only after the code has arrived, so the only request that fails is the
        // code check.
        stopServer();
        type(screen, R.id.number_edittext, otp);
        screen.findViewById(R.id.submit_button).performClick();
        await(() -> app.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the loading spinner must be gone, not left spinning.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void manualEntryStillOpensAfterBrieflyLeavingTheApp() throws Exception {
        phoneScreen("kiran", "kiran123"); // signs in
        ActivityController<PhoneActivity> screen = Robolectric.buildActivity(PhoneActivity.class).setup();
        requestOtp(screen.get(), freshPhone());
        // Drives the screen through pause, stop, restart and resume, as when the user switches
        // away and back, before the delay runs out.
        screen.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(texts(screen.get()).contains("Didn't get the code? RESEND CODE"));
    }

    private Activity phoneScreen(String user, String password) {
        // Grants both SMS permissions before any screen is built, so the app sees them as already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        Activity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        type(update, R.id.et_username, user);
        type(update, R.id.et_password, password);
        update.findViewById(R.id.btn_login).performClick();
        // Login on UpdateActivity is expected to start PhoneActivity; follow returns that started
        // screen.
        return follow(PhoneActivity.class);
    }

    private static void submitPhone(Activity screen, String phone) {
        type(screen, R.id.number_edittext, phone);
        screen.findViewById(R.id.submit_button).performClick();
    }

    private static String requestOtp(Activity screen, String phone) throws Exception {
        submitPhone(screen, phone);
        // Waits for both the confirmation text and the server's record of the code, since
        // otpSentTo gives null until the code is stored.
        await(() -> texts(screen).contains("An otp has been sent to " + phone) && otpSentTo(phone) != null);
        return otpSentTo(phone);
    }

    private static String freshPhone() {
        // nextInt's bound is exclusive, so numbers run from 7000000000 to 7999999998, all ten
        // digits, which makes a clash with a number used earlier unlikely.
        return String.valueOf(7000000000L + new Random().nextInt(999999999));
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the texts of the most recently shown dialog, whichever screen opened it.
        return texts(dialog.getWindow().getDecorView());
    }

    /** A GSM SMS-DELIVER PDU from 1234 with the text in the 7-bit default alphabet. */
    private static byte[] smsPdu(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Sixteen fixed header bytes; the last is the text length in characters, which is what the
        // user-data length counts for 7-bit text.
        out.write(new byte[]{0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 0, 0x42, 0x10, 0x10, 0, 0, 0, 0, (byte) text.length()}, 0, 16);
        // acc holds bits not yet written and bits counts them; each character adds 7 bits at the
        // top.
        int bits = 0, acc = 0;
        for (char c : text.toCharArray()) {
            acc |= c << bits;
            // Writes whole bytes from the low end. For "Yo": 'Y' (0x59) leaves 7 bits, nothing
            // written; 'o' (0x6F) shifted by 7 makes acc 0x37D9 with 14 bits, so 0xD9 is written
            // and 0x37 with 6 bits remains.
            for (bits += 7; bits >= 8; bits -= 8, acc >>= 8) out.write(acc & 0xff);
        }
        // Flushes the last partial byte, 0x37 in the "Yo" example, so 2 characters take 2 bytes.
        if (bits > 0) out.write(acc);
        return out.toByteArray();
    }
}
