/*
 * Unchecked exception type that BitmapUtil catches around its drawing code.
 */
package com.mm.jj.applock.util;

public class BitmapException extends RuntimeException {
}
