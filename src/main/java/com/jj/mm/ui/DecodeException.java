/*
 * Unchecked exception type that adds no fields, constructors or methods.
 */
package com.jj.mm.ui;

public class DecodeException extends RuntimeException{

}
