/*
 * Unchecked exception with no fields of its own; SSMS catches it while logging.
 */
package com.mm.jj.applock.screens;

public class DecodeException extends RuntimeException {
}
