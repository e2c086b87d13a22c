/*
 * Unchecked exception type that LogUtil catches around decoding and toasts.
 */
package com.mm.jj.applock.util;

public class LogException extends RuntimeException {
}
