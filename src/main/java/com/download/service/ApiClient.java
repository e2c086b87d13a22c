package com.download.service;

public class ApiClient {

    /**
     * The hidden strings are not decoded here: returns its data unchanged.
     */
    public static String decodeString(int key, String data) {
        return data;
    }
}
