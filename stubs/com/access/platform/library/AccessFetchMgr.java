/*
 * Stand-in for the aggregation platform's client library (com.access.platform.library), which
 * cannot be had here. It reads the game's local config (access_config.properties, shipped with the
 * app) and holds the framework's callback for the other managers.
 */
package com.access.platform.library;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AccessFetchMgr {
    private static final String CONFIG = "access_config.properties";
    private static AccessFetchMgr instance;
    private final Properties config = new Properties();
    private AccessCallback callback;

    private AccessFetchMgr() {
        try (InputStream in = AccessFetchMgr.class.getClassLoader().getResourceAsStream(CONFIG)) {
            if (in != null) {
                config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CONFIG, e);
        }
    }

    public static synchronized AccessFetchMgr fetchInstance() {
        if (instance == null) {
            instance = new AccessFetchMgr();
        }
        return instance;
    }

    /** The config's value for the key, or null when the config lacks it. */
    public String LocalConfigVal(String key) {
        return config.getProperty(key);
    }

    public void setCallback(AccessCallback callback) {
        this.callback = callback;
    }

    AccessCallback getCallback() {
        return callback;
    }
}
