/*
 * Tests the launched activity through what it leaves behind: the views under the content frame,
 * the permission it requests, the executor it fills, and the lines the Unity, ad and analytics
 * classes log, read back per tag through ShadowLog. Each test launches afresh through
 * StartGame.launch and reaches private methods and fields with call and field. Reward checks look
 * for the exact line REWARD, while lifecycle and input checks match log entries by position, so
 * they depend on what setup itself logs first.
 */
package com.zenrerix.android;

import static com.zenrerix.android.StartGame.call;
import static com.zenrerix.android.StartGame.field;
import static com.zenrerix.android.StartGame.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The exact line UnityPlayer.UnitySendMessage logs for object emm, method ShowReward and the
     * value between the quotes; contains() needs a whole-line match.
     */
    private static final String REWARD = "UnitySendMessage emm.ShowReward(\"\")";

    /** What the tagged stand-in was told, in order. */
    private static List<String> log(String tag) {
        // ShadowLog is cleared between tests, so these are only this test's lines, setup's
        // included.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    private static ViewGroup content(Activity activity) {
        // Child 0 of this frame is the UnityPlayer view and child 1, once a banner is asked for,
        // the banner's container.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startShowsUnityWithFocusAndAsksForPhoneState() throws Exception {
        // In touch mode, as on a phone, the window gives no view focus by itself.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity activity = launch().get();
        UnityPlayer unity = (UnityPlayer) content(activity).getChildAt(0);
        assertTrue(unity.hasFocus());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
    }

    @Test
    public void startDoesNotAskForAGrantedPermission() throws Exception {
        // Granted before launch, so the activity's check at start finds it and makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertNull(shadowOf(launch().get()).getLastRequestedPermission());
    }

    @Test
    public void rewardedVideoLoadsFirstThenShowsAndRewardsUnity() throws Exception {
        Activity activity = launch().get();
        // The first call only gets the video loaded, so no reward is logged yet; the second shows
        // it, and VideoAd plays it through inside showVideo, so REWARD is logged before call
        // returns.
        call(activity, "_DoCallAD");
        assertFalse(log("UnityPlayer").contains(REWARD));
        call(activity, "_DoCallAD");
        assertTrue(log("UnityPlayer").contains(REWARD));
    }

    @Test
    public void loadAdPreloadsTheVideoFifteenSecondsLaterOnAnAdThread() throws Exception {
        Activity activity = launch().get();
        call(activity, "loadAd");
        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) field(activity, "threadPoolExecutor");
        try {
            // The preload is the only queued task; its delay counts down from scheduling, so a
            // 15000 ms schedule read 30 ms later gives 14970, inside the window asserted next.
            ScheduledFuture<?> task = (ScheduledFuture<?>) executor.getQueue().peek();
            long delay = task.getDelay(TimeUnit.MILLISECONDS);
            assertTrue(delay > 14000 && delay <= 15000);
            // Removing it keeps the pool from running it later; it then runs once, to completion,
            // on a thread from the activity's own AdThreadFactory, so the preload is tested off
            // the main thread without the 15 s wait.
            assertTrue(executor.remove((Runnable) task));
            assertTrue(executor.getThreadFactory() instanceof UnityPlayerActivity.AdThreadFactory);
            Thread thread = executor.getThreadFactory().newThread((Runnable) task);
            thread.start();
            thread.join();
        } finally {
            // shutdownNow sits in finally so the pool's threads end even when an assertion fails.
            executor.shutdownNow();
        }
        // The video is already loaded, so a single call shows it, where the earlier test needed
        // two.
        call(activity, "_DoCallAD");
        assertTrue(log("UnityPlayer").contains(REWARD));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerIsShownInA50dpContainerAtTheBottomCentre() throws Exception {
        Activity activity = launch().get();
        call(activity, "_DoCallAD", "any channel");
        ViewGroup container = (ViewGroup) content(activity).getChildAt(1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // xxhdpi has density 3, so 50 dp comes to 150 px.
        assertEquals(150, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Its one child is the banner view the MiMo worker adds in loadAndShow.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerSwitchedOffAddsNothing() throws Exception {
        Activity activity = launch().get();
        // The flag is static and outlives this activity, so finally restores it even if the call
        // throws.
        UnityPlayerActivity.bannerONOFF = false;
        try {
            call(activity, "_DoCallAD", "any channel");
        } finally {
            UnityPlayerActivity.bannerONOFF = true;
        }
        // Only the UnityPlayer is left: not even an empty container is added.
        assertEquals(1, content(activity).getChildCount());
    }

    @Test
    public void destroyRecyclesTheBannerAndQuitsUnity() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        call(controller.get(), "_DoCallAD", "any channel");
        ViewGroup container = (ViewGroup) content(controller.get()).getChildAt(1);
        // Destroy must both recycle the banner, whose removal leaves the container empty, and quit
        // Unity.
        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
        assertTrue(log("UnityPlayer").contains("quit"));
    }

    @Test
    public void lifecycleReachesAnalyticsAndUnity() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // setup logged the first resume; this pause and resume add the next two, and the
        // configuration change logs the Configuration's text, which holds land for landscape.
        controller.pause().resume().configurationChange(landscape);
        controller.windowFocusChanged(false);
        controller.pause().stop().destroy();
        List<String> unity = log("UnityPlayer");
        assertEquals("[resume, pause, resume]", unity.subList(0, 3).toString());
        assertTrue(unity.get(3).startsWith("configurationChanged") && unity.get(3).contains("land"));
        assertEquals("[windowFocusChanged false, pause, quit]", unity.subList(4, 7).toString());
        // The four entries after the first are the analytics calls for setup's resume, this pause
        // and resume, and the final pause; each names the activity's simple class name.
        assertEquals("[onResume UnityPlayerActivity, onPause UnityPlayerActivity, onResume UnityPlayerActivity, "
                + "onPause UnityPlayerActivity]", log("UMGameAgent").subList(1, 5).toString());
    }

    @Test
    public void inputReachesUnity() throws Exception {
        Activity activity = launch().get();
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent hover = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 10, 10, 0);
        hover.setSource(InputDevice.SOURCE_MOUSE);
        assertTrue(activity.dispatchTouchEvent(touch));
        assertTrue(activity.dispatchGenericMotionEvent(hover));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3)));
        String[] expected = {"ACTION_DOWN", "ACTION_HOVER_MOVE", "ACTION_DOWN", "ACTION_UP", "ACTION_MULTIPLE"};
        // Entry 0 is the resume setup logs; the five events follow in dispatch order, and each
        // event's toString names its action.
        List<String> injected = log("UnityPlayer").subList(1, 6);
        for (int i = 0; i < expected.length; i++)
            assertTrue(injected.get(i), injected.get(i).startsWith("injectEvent") && injected.get(i).contains(expected[i]));
    }

    @Test
    public void adThreadFactoryNamesCountPoolsThreadsAndTotalAndResetDaemonAndPriority() throws Exception {
        final UnityPlayerActivity.AdThreadFactory first = new UnityPlayerActivity.AdThreadFactory();
        final Thread[] made = new Thread[3];
        // A new thread inherits daemon status and priority from the thread that creates it, so
        // creating from a daemon at MAX_PRIORITY shows that the factory resets both.
        Thread creator = new Thread(new Runnable() {
            public void run() {
                made[0] = first.newThread(null);
                made[1] = first.newThread(null);
                made[2] = new UnityPlayerActivity.AdThreadFactory().newThread(null);
            }
        });
        creator.setDaemon(true);
        creator.setPriority(Thread.MAX_PRIORITY);
        creator.start();
        creator.join();
        Pattern name = Pattern.compile("pool-id-(\\d+)-thread-id-(\\d+)-total-thread-num(\\d+)");
        int[][] numbers = new int[3][3];
        for (int t = 0; t < 3; t++) {
            Matcher m = name.matcher(made[t].getName());
            assertTrue(made[t].getName(), m.matches());
            for (int i = 0; i < 3; i++)
                numbers[t][i] = Integer.parseInt(m.group(i + 1));
            assertFalse(made[t].isDaemon());
            assertEquals(Thread.NORM_PRIORITY, made[t].getPriority());
        }
        int pool = numbers[0][0], total = numbers[0][2];
        // Example: if the first factory is pool 4 and the total stood at 6, the names give [4, 1,
        // 6], [4, 2, 7] and [5, 1, 8]: thread ids count per factory from 1, the pool id rises by
        // one per factory, and the total counts across all of them.
        assertEquals("[" + pool + ", 1, " + total + "]", Arrays.toString(numbers[0]));
        assertEquals("[" + pool + ", 2, " + (total + 1) + "]", Arrays.toString(numbers[1]));
        assertEquals("[" + (pool + 1) + ", 1, " + (total + 2) + "]", Arrays.toString(numbers[2]));
    }
}
