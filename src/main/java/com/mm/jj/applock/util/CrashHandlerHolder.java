/*
 * Creates the one CrashHandler instance when this class first loads.
 */
package com.mm.jj.applock.util;

class CrashHandlerHolder {

    static CrashHandler instance;

    static {
        try {
            instance = new CrashHandler();
        } catch (HandlerException e) {
        }
    }

}
