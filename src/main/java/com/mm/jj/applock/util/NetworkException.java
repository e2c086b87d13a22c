/*
 * Unchecked exception type that several NetworkUtil checks catch, keeping their defaults.
 */
package com.mm.jj.applock.util;

public class NetworkException extends RuntimeException {
}
