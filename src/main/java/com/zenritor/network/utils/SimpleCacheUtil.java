/*
 * Stores objects with Java serialization, one file named after the key in a folder under the cache
 * directory. get makes the folder and wraps it, put writes, getAsObject reads back and remove
 * deletes. Failures are printed and swallowed, so callers only ever see a missing or null value.
 * The key is used as the file name exactly as given.
 */
package com.zenritor.network.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept in files, one file per key, in the app's cache folder.
 */
public class SimpleCacheUtil {

    private final File dir;

    private SimpleCacheUtil(File dir) {
        this.dir = dir;
    }

    public static SimpleCacheUtil get(Context context) {
        File dir = new File(context.getCacheDir(), "SimpleCacheUtil");
        // Runs on every get; an existing folder is left as it is, and the result is not checked.
        dir.mkdirs();
        return new SimpleCacheUtil(dir);
    }

    public void put(String key, Serializable value) {
        // The file is truncated, so a second put with the same key replaces the first value. A
        // write error, such as a non-Serializable object inside the value, is only printed.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The object kept under the key, or null when there is none or it cannot be read.
     */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        // Tested first, so a missing key returns null without printing an error.
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller casts the result; a file whose class no longer matches fails to read and
            // gives null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True when an object was kept under the key and is now gone.
     */
    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}
