/*
 * Unchecked exception with no members, caught in FadeOutListener when hiding the view.
 */
package com.jj.mm.ui;

public class VisibilityException extends RuntimeException {

}
