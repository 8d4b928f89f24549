/*
 * Reads the raw PDUs of an SMS broadcast, decodes each into an SmsMessage, and joins their bodies
 * in order so a code split across message parts is still found. It then searches the joined text
 * once and forwards only the first match. If the broadcast carries no PDUs, or nothing matches, it
 * does nothing.
 */
package com.welvara.hlog.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.welvara.hlog.ui.listener.FragmentInteractionListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered by PhoneActivity, which is the context here. Hands the first 4-digit number of the
 * received SMS to it as the OTP (interaction 20).
 */
public class SMSReceiver extends BroadcastReceiver {

    /**
     * The lookarounds reject digits on either side, so in Code 123456 nothing matches, while in
     * PIN 4821. the match is 4821.
     */
    private static final Pattern OTP = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

    @Override
    public void onReceive(Context context, Intent intent) {
        // pdus and format are the standard extras of the SMS received broadcast.
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        String format = intent.getStringExtra("format");
        if (pdus == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            // A format is needed to decode 3GPP2 messages; without one the single-argument form is
            // used.
            SmsMessage message = format == null ? SmsMessage.createFromPdu((byte[]) pdu)
                    : SmsMessage.createFromPdu((byte[]) pdu, format);
            // A part that cannot be decoded yields null and is skipped, so the remaining parts are
            // still searched.
            if (message != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher matcher = OTP.matcher(body);
        // find stops at the first match, so a message with two codes sends only the first; the
        // Context must implement FragmentInteractionListener or the cast throws.
        if (matcher.find()) {
            Bundle bundle = new Bundle();
            bundle.putString("otp", matcher.group());
            ((FragmentInteractionListener) context).onInteraction(20, bundle);
        }
    }
}
