/*
 * Robolectric tests that watch what CrashSightUtils logs under the CrashSight tag, where a line
 * starting with "post" stands for one report. Each test first resets the static started flag by
 * reflection and clears the log, so tests do not depend on each other's order.
 */
package com.pelvano.belrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belrevex.access.open.crash.CrashSightUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * CrashSightUtils reports to CrashSight only once it has been started with a server URL and app id.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashSightUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The app starts CrashSight from its config; each test starts from a client not yet started. */
    @Before
    public void notStarted() throws Exception {
        // The flag is static, so without this reset an init in one test would leave reporting on
        // in the next.
        Field started = CrashSightUtils.class.getDeclaredField("hasCrashSight");
        started.setAccessible(true);
        started.set(null, false);
        ShadowLog.clear();
    }

    private int posted() {
        // Counts only lines that start with "post", so other lines under the same tag do not count
        // as reports.
        return (int) ShadowLog.getLogsForTag("CrashSight").stream().filter(log -> log.msg.startsWith("post")).count();
    }

    @Test
    public void reportsOnlyAfterInit() {
        CrashSightUtils.report(context, new IllegalStateException("early"));
        assertEquals(0, posted());

        // The URL has spaces on both ends, and the expected post line shows it without them, so
        // init must trim it.
        CrashSightUtils.init(context, " http://localhost:8080/crashsight ", "app-1", false);
        CrashSightUtils.setUserId("u7");
        CrashSightUtils.report(context, new IllegalStateException("late"));
        String post = ShadowLog.getLogsForTag("CrashSight").get(ShadowLog.getLogsForTag("CrashSight").size() - 1).msg;
        // The expected line carries the trimmed URL, the app id, the user id set just before, and
        // the exception's class and message.
        assertTrue(post, post.startsWith("post to http://localhost:8080/crashsight app app-1 user u7: category 4, "
                + "java.lang.IllegalStateException: late at .GameApplication"));
    }

    @Test
    public void initWithMissingValueReportsNothing() {
        // An empty app id leaves reporting off, so no post line follows.
        CrashSightUtils.init(context, "http://localhost:8080/crashsight", "", false);
        CrashSightUtils.report(context, new IllegalStateException("lost"));
        assertEquals(0, posted());
    }
}
