/*
 * Locates app files on external storage. It builds a cache directory path whose last segment comes
 * from text encrypted with AesCipher, creates that directory when needed, and offers file
 * existence, size and mount checks.
 */
package com.mm.jj.applock.util;

import android.os.Environment;

import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.data.ConfigEntry;
import com.mm.jj.applock.screens.SSBR;
import com.mm.jj.applock.screens.SSMS;

import java.io.File;

public final class StorageUtil {

    public static String getCacheDirectory() {
        String path;
        AppItem.decodeString("", 5, 123);
        AesCipher aes = new AesCipher(ConfigEntry.decodeString(4, 33, ""));
        String aesStr = aes.encryptToHex(LogUtil.decodeString(1, 21, ""));
        try {
            // A hex string of at most 61 chars keeps only its middle half, so 32 chars become
            // substring(8, 24), which is 16 chars. The next line then caps any result at 30 chars.
            if (aesStr.length() / 2 <= 30) {
                aesStr = aesStr.substring(aesStr.length() / 4, aesStr.length() - aesStr.length() / 4);
            }
            path = aesStr.substring(0, (aesStr.length() > 30 ? 30 : aesStr.length()));
        } catch (Exception e) {
            path = aesStr.substring(0, (aesStr.length() > 30 ? 30 : aesStr.length()));
        }
        String cacheDirectory = File.separator + SSMS.decodeString(5, "") + File.separator + SSBR.decode(5, "") + File.separator + "" + path;
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), cacheDirectory);
        // A plain file at this path is deleted so that mkdirs can create the directory. The
        // returned path is the same whether or not mkdirs succeeds.
        if (!file.exists() || !file.isDirectory()) {
            try {
                file.delete();
            } catch (Exception e) {
            }
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static boolean fileExists(String filePath) {
        boolean exists = false;
        try {
            File file = new File(filePath);
            exists = file.exists() && file.isFile();
        } catch (FileException e) {
        }
        return exists;
    }

    public static int getFileLength(String filePath) {
        int sz = 0;
        try {
            File file = new File(filePath);
            // Returns 0 for a missing path or a directory, not only for an empty file.
            sz = file.exists() && file.isFile() ? (int)file.length() : 0;
        } catch (FileException e) {
        }
        return sz;
    }

    public static boolean isExternalStorageMounted() {
        boolean mounted = false;
        try {
            mounted = ConfigEntry.decodeString(6, 85, "").equals(
                    Environment.getExternalStorageState());
        } catch (FileException e) {
        }
        return mounted;
    }
}
