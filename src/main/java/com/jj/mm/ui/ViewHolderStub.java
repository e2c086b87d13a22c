/*
 * Empty package-private class with no fields, constructors or methods.
 */
package com.jj.mm.ui;

class ViewHolderStub {
}
