package com.alterix.biju;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.alterix.biju.databinding.ActivitySplashBinding;
import com.alterix.biju.databinding.ActivityVerifyOtpBinding;
import com.alterix.biju.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Runs each test against a fresh stand-in content server on this machine, which the app reaches
 * through the biju.server setting, and drives the app from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("biju.server", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while requests finish on their threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns the intent it started. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(EditText field, String text) {
        field.setText(text);
    }

    protected SplashActivity launchSplash() {
        return launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** Signs in with the mobile and the OTP the server issued; returns the activity started last. */
    protected Intent signIn(String mobile) {
        SplashActivity splash = launchSplash();
        ActivitySplashBinding splashBinding = binding(splash);
        type(splashBinding.etLoginMobile, mobile);
        splashBinding.btnGetOtp.performClick();
        VerifyOtpActivity verify = launch(nextStarted(splash));
        assertNotNull(server.lastOtp(mobile));
        ActivityVerifyOtpBinding otpBinding = binding(verify);
        type(otpBinding.etOtp, server.lastOtp(mobile));
        otpBinding.btnSubmit.performClick();
        return nextStarted(verify);
    }

    /** The data binding of an activity's content view. */
    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
