/*
 * Tests SplashActivity in four parts. Launching leads to its Next button and then to MainActivity,
 * and back during the splash must leave its worker thread free of crashes. The pictures folder
 * must be read into Global, and a first run must schedule a reminder alarm whose broadcast posts
 * the notification. Robolectric runs the lifecycle on this thread and records intents instead of
 * starting screens.
 */
package com.syrirel.locketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsNextAfterTheSplashAndNextOpensMain() throws Exception {
        // Goes through the manifest's launcher entry and waits until the splash shows Next.
        Activity splash = StartApp.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        assertTrue(splash.getApplication() instanceof Global);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_next).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.loading_splash).getVisibility());

        splash.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheSplashLeavesItsThreadNothingToCrashOn() throws Exception {
        // Threads alive before the splash starts, so the one it creates can be told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Thread splashThread = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The splash thread is a Thread subclass declared inside SplashActivity; if none is
            // found, splashThread stays null and the next line throws.
            if (!before.contains(thread) && thread.getClass().getEnclosingClass() == SplashActivity.class) {
                splashThread = thread;
            }
        }
        List<Throwable> crashes = new ArrayList<>();
        // Without this handler, an exception on that thread would not fail the test.
        splashThread.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        controller.get().onBackPressed();
        // Destroys the screen while the thread may still be working.
        controller.pause().stop().destroy();

        // Waits for the thread to end, so any late crash is collected before the check.
        splashThread.join();
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void readsThePicturesNewestNameFirst() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Locket Photo Frames");
        // mkdirs must succeed, so the folder must not exist when the test starts.
        assertTrue(dir.mkdirs());
        // Empty files suffice here, because only the names and their order are checked.
        assertTrue(new File(dir, "1.png").createNewFile());
        assertTrue(new File(dir, "2.png").createNewFile());

        Robolectric.buildActivity(SplashActivity.class).setup();
        Global global = (Global) RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("file://" + dir + "/2.png", "file://" + dir + "/1.png"),
                global.getPathArrayGallery());
    }

    @Test
    public void firstSplashSetsTheReminderThatPostsANotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        Calendar expected = Calendar.getInstance();
        // The alarm is expected three days ahead at 19:30; only day of year, hour and minute are
        // compared.
        expected.add(Calendar.DAY_OF_YEAR, 3);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The trigger time is also kept in preferences under next_alarm_time.
        assertEquals(alarm.getTriggerAtMs(), context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE)
                .getLong("next_alarm_time", 0));

        // Fires the alarm's pending broadcast, and idling the looper delivers it so the
        // notification is posted.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // After cancelling, a second splash must leave no alarm scheduled.
        first.cancelNotificationAlarm(context);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
    }
}
