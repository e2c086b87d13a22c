package com.jj.mm.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Files of the SDK's folder on external storage, and images saved there.
 */
public class MediaUtils {

    public static final String APP_FOLDER = "appwall";

    private static final int SMALL_TIMEOUT = 10000;

    private static final int LARGE_TIMEOUT = 30000;

    public static String getAppPath(String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), APP_FOLDER);
        return new File(folder, fileName).getAbsolutePath();
    }

    public static boolean isExternalStorageMounted() {
        boolean mounted = false;
        try {
            mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
        }
        return mounted;
    }

    public static boolean fileExists(String path) {
        boolean exists = false;
        try {
            File file = new File(path);
            exists = file.exists() && file.isFile();
        } catch (Exception e) {
        }
        return exists;
    }

    public static boolean saveSmallImage(String url, String path, Context context) {
        return save(url, path, context, SMALL_TIMEOUT);
    }

    public static boolean saveLargeImage(String url, String path, Context context) {
        return save(url, path, context, LARGE_TIMEOUT);
    }

    private static boolean save(String url, String path, Context context, int timeout) {
        if (!isExternalStorageMounted() || !AppUtils.isNetworkConnected(context)) {
            return false;
        }
        File file = new File(path);
        HttpURLConnection conn = null;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            file.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
