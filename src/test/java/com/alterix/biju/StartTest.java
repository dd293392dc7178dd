/*
 * Robolectric tests for entering the app: the splash sign-in screen and its Firebase Remote Config
 * texts, refusal of an empty mobile or a wrong OTP, registration of an unknown number, and going
 * straight home when a session is stored. Activities are launched and their data bindings read
 * through helpers from AppTest. Each test then checks the server fixture for what the screens
 * sent.
 */
package com.alterix.biju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alterix.biju.databinding.ActivityHomeBinding;
import com.alterix.biju.databinding.ActivityRegisterBinding;
import com.alterix.biju.databinding.ActivitySplashBinding;
import com.alterix.biju.databinding.ActivityVerifyOtpBinding;
import com.alterix.biju.databinding.NavHeaderHomeBinding;
import com.alterix.biju.home.HomeActivity;
import com.alterix.biju.membersregister.RegisterActivity;
import com.alterix.biju.splash.SplashActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class StartTest extends AppTest {
    /**
     * Texts on screen are compared with values from this Remote Config instance rather than fixed
     * strings.
     */
    private final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

    /**
     * Native graphics mode lets the decor view render into a real bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherShowsSignIn() throws Exception {
        SplashActivity splash = launchSplash();
        ActivitySplashBinding binding = binding(splash);
        assertEquals(config.getString("mobile_hint"), binding.etLoginMobile.getHint().toString());
        assertEquals(config.getString("get_otp"), binding.btnGetOtp.getText().toString());
        View decor = splash.getWindow().getDecorView();
        // Prints each visible text and hint to standard output before the screen is drawn.
        printTexts(decor);
        // Draws the whole window into a bitmap and writes it to target/launcher.png; the only
        // check is that the file is not empty.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }

    /**
     * Walks the view tree depth-first and prints only leaf TextViews that are shown: the text,
     * then the hint, each skipped when null or empty. ViewGroups are only recursed into and never
     * print anything themselves.
     */
    private static void printTexts(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.isShown()) {
            for (CharSequence text : new CharSequence[]{((TextView) view).getText(), ((TextView) view).getHint()}) {
                if (text != null && text.length() > 0) {
                    System.out.println(text);
                }
            }
        }
    }

    @Test
    public void returningUserSignsInToHome() {
        HomeActivity home = launch(signIn("9000000001"));
        ActivityHomeBinding homeBinding = binding(home);
        // The drawer header shows the signed-in user's name as the server stores it.
        NavHeaderHomeBinding header = DataBindingUtil.bind(homeBinding.navView.getHeaderView(0));
        assertEquals(server.user("9000000001").get("name").getAsString(), header.tvName.getText().toString());
    }

    @Test
    public void emptyMobileAndWrongOrEmptyOtpAreRefused() {
        SplashActivity splash = launchSplash();
        ActivitySplashBinding splashBinding = binding(splash);
        // The first tap, with no number entered, sets the mobile_required error.
        splashBinding.btnGetOtp.performClick();
        assertEquals(config.getString("mobile_required"), splashBinding.etLoginMobile.getError().toString());
        type(splashBinding.etLoginMobile, "9000000001");
        splashBinding.btnGetOtp.performClick();
        VerifyOtpActivity verify = launch(nextStarted(splash));
        ActivityVerifyOtpBinding otpBinding = binding(verify);
        otpBinding.btnSubmit.performClick();
        assertEquals(config.getString("otp_required"), otpBinding.etOtp.getError().toString());
        // Picks whichever of 0000 and 1111 differs from the OTP the server last issued, so the
        // code typed is always wrong.
        type(otpBinding.etOtp, server.lastOtp("9000000001").equals("0000") ? "1111" : "0000");
        otpBinding.btnSubmit.performClick();
        waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected OTP starts no activity.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void newMobileRegistersToHome() {
        // A number the server does not know leads from sign-in to RegisterActivity.
        Intent register = signIn("9000000099");
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        RegisterActivity activity = launch(register);
        ActivityRegisterBinding binding = binding(activity);
        type(binding.etName, "Asha Mohanty");
        type(binding.etDistrict, "Puri");
        type(binding.etWard, "3");
        binding.btnRegister.performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("Asha Mohanty", server.user("9000000099").get("name").getAsString());
        // The ward typed as text is stored by the server as an integer.
        assertEquals(3, server.user("9000000099").get("ward_number").getAsInt());
    }

    @Test
    public void storedSessionGoesStraightHome() {
        // Signing in first leaves a stored session, so the splash goes straight to HomeActivity
        // and hides the login field group.
        signIn("9000000003");
        SplashActivity splash = launchSplash();
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals(View.GONE, ((ActivitySplashBinding) binding(splash)).tilOne.getVisibility());
    }
}
