/*
 * Unchecked exception type caught around ActivityStack creation and push.
 */
package com.mm.jj.applock.util;

public class StackException extends RuntimeException {
}
