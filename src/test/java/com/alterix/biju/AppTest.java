package com.alterix.biju;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alterix.biju.databinding.ActivitySplashBinding;
import com.alterix.biju.databinding.ActivityVerifyOtpBinding;
import com.alterix.biju.network.ResponseModel;
import com.alterix.biju.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Runs each test against a fresh stand-in content server on this machine, which the app reaches
 * through the biju.server setting, and drives the app from its launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ContentServer server;
    /** Activities launched by the test, closed after it so none stays on EventBus for the next. */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The view models' factory keeps the Application it was first made with; each test has its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Port 0 lets the system pick a free port. The base URL is read once the server is up.
        server = ContentServer.start(0);
        // Set before any activity launches, so every request of the test goes to this server.
        System.setProperty("biju.server", server.getBaseUrl());
        // Robolectric keeps Pictures outside external storage, and FileProvider caches its roots.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void stopServer() {
        // Activities close before the server stops, so none is left registered for the next test.
        launched.forEach(ActivityController::close);
        launched.clear();
        server.stop();
    }

    /** Runs the main looper until the condition holds, while requests finish on their threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // A 10 second deadline. The condition is checked right after each idle, so one already met
        // returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails only once the deadline has passed with the condition still false.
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
        // The array lets the lambda hand back the intent. getNextStartedActivity consumes each
        // intent, so successive calls see successive starts.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Sets up the activity, closed again after the test, and returns its controller. */
    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the activity visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        // Runs work already posted to the main thread, such as LiveData values.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return start(type, intent).get();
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
        // Sets the text directly; no key events are sent.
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
        // The intent the splash started once the send OTP reply arrived.
        VerifyOtpActivity verify = launch(nextStarted(splash));
        // The server must have issued an OTP for this mobile by the time the verify screen opens.
        assertNotNull(server.lastOtp(mobile));
        ActivityVerifyOtpBinding otpBinding = binding(verify);
        type(otpBinding.etOtp, server.lastOtp(mobile));
        otpBinding.btnSubmit.performClick();
        return nextStarted(verify);
    }

    /** Binds the list's item at the position into a new holder and returns that row's data binding. */
    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder made outside layout, so a row can be read without the list laying itself out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        T binding = DataBindingUtil.bind(holder.itemView);
        binding.executePendingBindings();
        return binding;
    }

    /** A 200 reply with the body, as ServerRequest hands it to a view model. */
    protected static ResponseModel reply(String body) {
        ResponseModel reply = new ResponseModel();
        // Success and status 200 together, the pair ViewArticleViewModel needs before it posts an
        // article.
        reply.setSuccess(true);
        reply.setStatusCode(200);
        reply.setPayload(body);
        return reply;
    }

    /** The data binding of an activity's content view. */
    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        // The first child of the content view is the layout root that setContentView inflated.
        return DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
