/*
 * Drives MainActivity by hand: main passes this class to JUnitCore so that RobolectricTestRunner
 * sets up Android before run executes. run reads standard input line by line, forwards each line,
 * drains the main looper, then reports toasts through printToasts. printToasts carries the number
 * of toasts seen so far from one call to the next. The loop ends at the end of input, or once the
 * activity is finishing, which is checked before each read.
 */
package com.pelvano.belrevex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Plays Unity's part: launches MainActivity under Robolectric as Android does, turns each line
 * "<type> <json>" of standard input into GameCall(type, json), and prints each new toast. The
 * UnityPlayer stand-in prints every UnitySendMessage. Not a test: run it through main.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityConsole {

    public static void main(String[] args) {
        // The exit status is 0 only when run finished without a failure or error.
        System.exit(JUnitCore.runClasses(UnityConsole.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        int toasts = printToasts(0);
        System.out.println("Ready: <type> <json> per line, e.g. GameInit {}");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; !activity.isFinishing() && (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            int space = line.indexOf(' ');
            // A line with no space is taken whole as the type, with json "{}", so "GameInit" and
            // "GameInit {}" make the same call.
            activity.GameCall(space < 0 ? line : line.substring(0, space), space < 0 ? "{}" : line.substring(space + 1));
            // Runs the work that GameCall posted to the main thread, so any toast it shows exists
            // before the count is taken.
            shadowOf(Looper.getMainLooper()).idle();
            toasts = printToasts(toasts);
        }
        if (activity.isFinishing()) {
            System.out.println("The game has ended.");
        }
    }

    private static int printToasts(int seen) {
        int shown = ShadowToast.shownToastCount();
        // Only the latest toast is printed, so if one call showed two toasts, the first is not
        // printed.
        if (shown > seen) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        return shown;
    }
}
