/*
 * Unchecked exception with no members; caught by ImageSetTask.
 */
package com.jj.mm.ui;

public class ImageSetException extends RuntimeException {

}
