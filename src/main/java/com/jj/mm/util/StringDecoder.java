package com.jj.mm.util;

public class StringDecoder {

    /**
     * The hidden strings are not decoded here: returns its data unchanged.
     */
    public static String decodeXor(String data, int key) {
        return data;
    }
}
