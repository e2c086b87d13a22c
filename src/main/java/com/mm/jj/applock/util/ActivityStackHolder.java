/*
 * Creates the single ActivityStack instance once, when this class first loads.
 */
package com.mm.jj.applock.util;

class ActivityStackHolder {

    static ActivityStack instance;

    static {
        try {
            instance = new ActivityStack();
        } catch (StackException e) {
        }
    }

}
