/*
 * Unchecked exception that ServiceHandler and Touch in this package catch and ignore.
 */
package com.mm.jj.applock.ui;

public class CarouselException extends RuntimeException {
}
