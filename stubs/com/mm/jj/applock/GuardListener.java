// Stand-in for the Jumi SDK's listener (com.mm.jj.applock.GuardListener).
package com.mm.jj.applock;

public interface GuardListener {

    void onAllow();

    void onDismiss();

    void onError();
}
