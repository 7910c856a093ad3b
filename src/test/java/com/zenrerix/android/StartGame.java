/*
 * Starts the app's launcher activity under Robolectric and replays the game's calls on it,
 * printing each step. launch and the reflective helpers call and field are shared with
 * UnityPlayerActivityTest. The run asks for a banner, asks twice for the rewarded video, then
 * calls loadAd and waits for the activity's executor to finish its preload before printing the
 * video status.
 */
package com.zenrerix.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.ksc.ad.sdk.ui.VideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The start: Android (played by Robolectric) launches the launcher activity from the manifest,
 * then the game's Unity scripts, which are not in this project, make the calls they make.
 * Run with: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    /** Resolves the launcher entry through the PackageManager and starts that activity. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // resolveActivity gives null when no activity in the package matches MAIN and LAUNCHER,
        // and the next line then fails with a NullPointerException.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the intent explicit for that class; setup runs create, start,
        // postCreate, resume and visible, so the activity comes back resumed and shown.
        return Robolectric.buildActivity(activity, main.setClassName(app, launcher.activityInfo.name)).setup();
    }

    /** Calls a method by name, as Unity does, private ones included. */
    static Object call(Object target, String name, Object... args) throws Exception {
        // Parameter types are the arguments' runtime classes and must match exactly, and only
        // methods declared in the target's own class are found: a String finds only a String
        // parameter, a boxed Integer never finds an int one, and a null argument throws.
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++)
            types[i] = args[i].getClass();
        Method method = target.getClass().getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, the SDK classes' lines included, to standard output.
        ShadowLog.stream = System.out;
        Activity activity = launch().get();
        System.out.println("Launched " + activity.getComponentName().flattenToShortString());

        System.out.println("Unity: _DoCallAD(\"banner\")");
        call(activity, "_DoCallAD", "banner");
        System.out.println("Unity: _DoCallAD() twice");
        call(activity, "_DoCallAD");
        call(activity, "_DoCallAD");
        System.out.println("Unity: loadAd(), waiting for its preload");
        call(activity, "loadAd");
        ScheduledThreadPoolExecutor preload = (ScheduledThreadPoolExecutor) field(activity, "threadPoolExecutor");
        // Polls every 200 ms until the pool has completed a task; loadAd schedules the preload
        // about 15 s ahead, so the run waits about that long.
        while (preload.getCompletedTaskCount() == 0)
            Thread.sleep(200);
        preload.shutdown();
        System.out.println("Preload ran; rewarded video status "
                + ((VideoAd) field(activity, "videoAd")).getStatus(activity));
    }
}
