/*
 * Unchecked exception type caught while CrashHandlerHolder creates its instance.
 */
package com.mm.jj.applock.util;

public class HandlerException extends RuntimeException {
}
