package com.calbevio.fun;

import android.content.Context;

import com.calbevio.fun.activities.OpenScreenActivity;
import com.calbevio.fun.activities.SelectHomeActivity;
import com.calbevio.fun.activities.SplashActivity;
import com.calbevio.fun.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {


    @Test
    public void withoutSessionTheLauncherOpensTheLandingScreen() {
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        OpenScreenActivity landing = follow(splash, OpenScreenActivity.class);
        String texts = visibleTexts(landing.getWindow().getDecorView());
        assertTrue(texts, texts.contains("[Sign up]") && texts.contains("[Log in]") && texts.contains("[Explore films]"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashLeftBeforeItsDelayOpensNothingLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void withStoredSessionTheLauncherOpensHome() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(SharedPreferencesUtils.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedPreferencesUtils.USER_KEY, "{\"idSession\":\"s1\",\"user\":{\"idUser\":\"u1\",\"email\":\"a@b.c\"}}").commit();
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        follow(splash, SelectHomeActivity.class);
    }
}
