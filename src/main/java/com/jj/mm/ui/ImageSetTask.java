/*
 * Applies an ImageLoadTask's bitmap to its ImageView, then stores it in the adapter's cache under
 * the task's key.
 */
package com.jj.mm.ui;

class ImageSetTask implements Runnable {
     
    final ImageLoadTask task;
    
    ImageSetTask(ImageLoadTask loadTask){
        this.task=loadTask;
    }
    
    @Override
    public void run() {
        try {
            this.task.imageView.setImageBitmap(this.task.bitmap);
            this.task.owner.cache.store(this.task.key, this.task.bitmap);
        } catch (ImageSetException e) {
        }
    }
}
