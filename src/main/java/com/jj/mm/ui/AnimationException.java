/*
 * Unchecked exception with no members; FadeTouchListener catches it around starting its fade
 * animation.
 */
package com.jj.mm.ui;

public class AnimationException extends RuntimeException {

}
