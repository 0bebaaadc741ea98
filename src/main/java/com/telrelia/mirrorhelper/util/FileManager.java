/*
 * Lists images, videos and audio from the external MediaStore as lists of MediaBean. A lazily
 * created singleton holds the ContentResolver taken from the first Context passed to getInstance.
 * Each query asks for every column, keeps only rows with a size above zero, and sorts by
 * descending _ID so the newest inserted rows come first. Each row is mapped to a MediaBean.
 * Failures are printed, and whatever rows were read before the failure are returned.
 */
package com.telrelia.mirrorhelper.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telrelia.mirrorhelper.data.model.MediaBean;

import java.util.ArrayList;
import java.util.List;

public class FileManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FileManager mInstance;
    private static Context mContext;
    private static ContentResolver mContentResolver;
    private final static Object mLock = new Object();

    private FileManager() {

    }

    public static FileManager getInstance(Context context) {

        if (mInstance == null) {

            synchronized (mLock) {
                if (mInstance == null) {
                    mInstance = new FileManager();
                    // Only the first call stores its context and resolver. Later calls ignore
                    // their argument, so the first caller's Context is kept for the life of the
                    // process.
                    mContext = context;
                    mContentResolver = context.getContentResolver();
                }
            }
        }
        return mInstance;
    }

    public List<MediaBean> getImage() {
        List<MediaBean> list = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA,
        };

        StringBuilder selection = new StringBuilder();
        // Rows whose SIZE is zero are excluded.
        selection.append(MediaStore.Images.Media.SIZE + ">0");

        // A null projection returns all columns, which the TITLE and SIZE reads below rely on.
        // try-with-resources closes the cursor. A null cursor raises NullPointerException, which
        // the catch turns into an empty list.
        try (Cursor cursor = mContentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                selection.toString(),
                null,
                MediaStore.Images.Media._ID + " DESC")) {

            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a column is absent, which ends the loop through
                // the catch with the rows read so far.
                String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                MediaBean bean = new MediaBean(title, dataPath, size);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Runs the same query as getImage against the video table and also reads DURATION into the
     * four-argument MediaBean.
     */
    public List<MediaBean> getVideo() {
        List<MediaBean> list = new ArrayList<>();

        StringBuilder selection = new StringBuilder();
        selection.append(MediaStore.Video.Media.SIZE + ">0");
        try (Cursor cursor = mContentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                null,
                selection.toString(),
                null,
                MediaStore.Video.Media._ID + " DESC")) {

            while (cursor.moveToNext()) {
                String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                // DURATION is in milliseconds. It is read as an int and widened to long.
                long time = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                MediaBean bean = new MediaBean(title, dataPath, size, time);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * Audio counterpart of getVideo, with the same filter, order and duration handling.
     */
    public List<MediaBean> getAudio() {
        List<MediaBean> list = new ArrayList<>();

        StringBuilder selection = new StringBuilder();
        selection.append(MediaStore.Audio.Media.SIZE + ">0");

        try (Cursor cursor = mContentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                selection.toString(),
                null,
                MediaStore.Audio.Media._ID + " DESC")) {

            while (cursor.moveToNext()) {
                String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                long time = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));

                MediaBean bean = new MediaBean(title, dataPath, size, time);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

}
