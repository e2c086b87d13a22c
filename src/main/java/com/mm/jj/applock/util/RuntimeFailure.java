/*
 * Unchecked exception type that declares no members of its own.
 */
package com.mm.jj.applock.util;

public class RuntimeFailure extends RuntimeException {
}
