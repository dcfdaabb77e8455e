/*
 * Joins the bodies of all parts of an incoming SMS, searches them for a run of exactly six digits,
 * and passes that run to the listener set beforehand.
 */
package com.mg175.mg.mogu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered for incoming SMS: hands the 6-digit verification code of a message to the listener.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * The lookarounds reject digits on either side: "code 123456." yields 123456, while "1234567"
     * has no match.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");
    private MessageListener mMessageListener;

    public interface MessageListener {
        void onReceived(String message);
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        mMessageListener = messageListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            // A multipart message arrives as several SmsMessage objects; joining them first still
            // finds a code split across parts.
            if (message != null) body.append(message.getMessageBody());
        }
        Matcher matcher = CODE.matcher(body);
        // Without a listener or without a match the message is ignored; only the first match is
        // reported.
        if (mMessageListener != null && matcher.find()) {
            mMessageListener.onReceived(matcher.group(1));
        }
    }
}
