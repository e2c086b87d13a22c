/*
 * Unchecked exception type that the StorageUtil file checks catch and ignore.
 */
package com.mm.jj.applock.util;

public class FileException extends RuntimeException {
}
