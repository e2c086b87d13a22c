/*
 * Wraps a javax.crypto cipher around an 8-byte key built from text, and converts between raw bytes
 * and hex strings. The constructors derive the key once, and encrypt and decrypt create a fresh
 * Cipher on each call. The hex methods chain those calls with bytesToHex and hexToBytes. Every
 * method swallows errors, returning null, except encryptToHex, which returns its input unchanged.
 */
package com.mm.jj.applock.util;

import com.mm.jj.applock.AppLockManager;
import com.mm.jj.applock.screens.SSBR;
import com.mm.jj.applock.screens.SSDS;
import com.mm.jj.applock.ui.ImageCarousel;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    /**
     * Stays null if key creation fails, after which every encrypt or decrypt call fails and
     * returns null.
     */
    private Key key;

    public AesCipher() {
        this(AppLockManager.decodeString(5, 38, ""));
    }

    public AesCipher(String keyText) {
        try {
            key = createKey(keyText.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String bytesToHex(byte[] data) {
        int len = data.length;
        StringBuffer sb = new StringBuffer(len << 1);
        for (int offset = 0; offset < len; offset++) {
            int chValue = data[offset];
            // Adds 256 to a negative byte, so -1 becomes 255 and prints as ff.
            while (chValue < 0) {
                chValue += 256;
            }
            if (chValue < 16) {
                sb.append("");
            }
            sb.append(Integer.toString(chValue, 16));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hexString) {
        byte[] hexData = null;
        try {
            byte[] hexAsBytes = hexString.getBytes();
            int hexBytesLen = hexAsBytes.length;
            hexData = new byte[hexBytesLen / 2];
            int offset = 0;
            // Reads two characters per step, so "0aff" gives {10, -1}. An odd length or a non-hex
            // pair throws, and the whole result becomes null.
            while (offset < hexBytesLen) {
                String hex = new String(hexAsBytes, offset, 2);
                byte value = (byte) Integer.parseInt(hex, 16);
                hexData[offset / 2] = value;
                offset += 2;
            }
        } catch (Exception e) {
            hexData = null;
        }
        return hexData;
    }

    private final Key createKey(byte[] keyData) {
        byte[] keyValue = new byte[8];
        // Copies at most 8 bytes. Text "abc" fills three bytes and leaves five zeros, and any
        // bytes past the eighth are ignored.
        for (int i = 0; i < keyData.length && i < keyValue.length; i++) {
            keyValue[i] = keyData[i];
        }
        return new SecretKeySpec(keyValue, ImageCarousel.decodeString("", 5, 19));
    }

    public String encryptToHex(String data) {
        String rv = data;
        try {
            // If encrypt returns null, bytesToHex throws, and the caught exception leaves rv as
            // the plaintext.
            byte[] encBytes = encrypt(data.getBytes());
            rv = bytesToHex(encBytes);
        } catch (Exception e) {
        }
        return rv;
    }

    public byte[] encrypt(byte[] data) {
        byte[] rv = null;
        try {
            Cipher c = Cipher.getInstance(SSDS.xorDecode("", 5));
            c.init(Cipher.ENCRYPT_MODE, key);
            rv = c.doFinal(data);
        } catch (Exception e) {
        }
        return rv;
    }

    public String decryptFromHex(String data) {
        String rv = null;
        try {
            byte[] hex = hexToBytes(data);
            byte[] raw = decrypt(hex);
            // A null from hexToBytes or decrypt makes a later step throw, so rv stays null.
            rv = new String(raw);
        } catch (Exception e) {
        }
        return rv;
    }

    public byte[] decrypt(byte[] enc) {
        byte[] rv = null;
        try {
            Cipher c = Cipher.getInstance(SSBR
                    .decode(3, ""));
            c.init(Cipher.DECRYPT_MODE, key);
            rv = c.doFinal(enc);
        } catch (Exception e) {
        }
        return rv;
    }

}
