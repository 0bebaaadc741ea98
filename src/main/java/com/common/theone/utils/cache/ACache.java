/*
 * Persistent key-value store. get returns one shared instance per cache directory, and put and
 * getAsObject write and read Java-serialized values in one file per key. Both methods are
 * synchronized on the instance, so reads and writes through the same ACache do not interleave. A
 * failed write deletes the file and a failed read returns null, so a caller sees a whole value or
 * nothing.
 */
package com.common.theone.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * File cache under the app's cache dir ("ACache"): one file per key, holding the serialized
 * value. Strings and objects share the key space; a read of the wrong kind gives null.
 */
public class ACache {

    /**
     * Keyed by absolute path, so each cache directory maps to one instance and therefore one lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Creates the directory if it is missing; a false result, such as when it already exists,
        // is ignored.
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal. For example, a key hashing to -12 is
        // stored in a file named "-12".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    /**
     * A null value removes the key.
     */
    public synchronized void put(String key, Serializable value) {
        File file = file(key);
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            // Removes a half-written file so that later reads do not pick up a corrupt value.
            file.delete();
        }
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }
}
