package com.sinch.verification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Sinch's phone verification SDK (not served by Maven): an SMS verification "sends" a
 * 4-digit code, kept here as the phone's inbox ({@link #lastSmsCode}), and verify() checks the entered
 * code against the last one sent to that phone. Callbacks arrive on the main thread, as the SDK's do.
 */
public final class SinchVerification {
    private static final Map<String, String> SMS_INBOX = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SinchVerification() {}

    public static ConfigBuilder config() {
        return new ConfigBuilder();
    }

    public static Verification createSmsVerification(Config config, String phone, String custom, VerificationListener listener) {
        return new SmsVerification(phone, listener);
    }

    /** The last code sent to the phone, or null when none was. */
    public static synchronized String lastSmsCode(String phone) {
        return SMS_INBOX.get(phone);
    }

    /** Empties the inbox. */
    public static synchronized void reset() {
        SMS_INBOX.clear();
    }

    public static final class ConfigBuilder {
        private String applicationKey;
        private Context context;

        public ConfigBuilder applicationKey(String key) { this.applicationKey = key; return this; }
        public ConfigBuilder appHash(String hash) { return this; }
        public ConfigBuilder context(Context context) { this.context = context; return this; }
        public Config build() { return new Config(applicationKey, context); }
    }

    private static final class SmsVerification implements Verification {
        private final String phone;
        private final VerificationListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());

        SmsVerification(String phone, VerificationListener listener) {
            this.phone = phone;
            this.listener = listener;
        }

        @Override
        public void initiate() {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            synchronized (SinchVerification.class) {
                SMS_INBOX.put(phone, code);
            }
            main.post(() -> listener.onInitiated(new InitiationResult(phone)));
        }

        @Override
        public void verify(String code) {
            String sent = lastSmsCode(phone);
            if (sent != null && sent.equals(code)) {
                main.post(listener::onVerified);
            } else {
                main.post(() -> listener.onVerificationFailed(new Exception("Wrong verification code")));
            }
        }
    }
}
