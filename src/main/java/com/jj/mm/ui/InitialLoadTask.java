/*
 * Delayed first load: requests a page with refresh true, so the list appears once results arrive.
 */
package com.jj.mm.ui;

class InitialLoadTask implements Runnable {
    final LoadingListView owner;
    InitialLoadTask(LoadingListView owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        try{
            owner.requestPage(true);
        }catch(ViewSetupException e){}
    }
}
