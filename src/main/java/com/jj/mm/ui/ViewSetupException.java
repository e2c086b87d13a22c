/*
 * Unchecked exception with no members, caught around view setup in LoadingListView.
 */
package com.jj.mm.ui;

public class ViewSetupException extends RuntimeException {

}
