/*
 * Touch handler that shows a TextView while a finger is down and fades it out on release. On up or
 * cancel it starts a 300 ms alpha animation from full to half opacity, and FadeOutListener then
 * sets the view to GONE when the animation ends.
 */
package com.jj.mm.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/** 
* 触覚フェードアウトのリソース 
*/  
class FadeTouchListener implements View.OnTouchListener {  
    
    final ItemAdapter owner;
    final TextView view;
        
    FadeTouchListener(ItemAdapter itemAdapter, TextView view) {
        owner=itemAdapter;
        this.view=view;
    }
 
    private final void fadeOut(){
        try {
            AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0.5f);  
            alphaAni.setDuration(300);  
            alphaAni.setAnimationListener(new FadeOutListener(this));  
            view.startAnimation(alphaAni);  
        } catch (AnimationException e) {
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {  
        switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            view.setVisibility(View.VISIBLE);     
            break;  
  
        case MotionEvent.ACTION_UP:  
        case MotionEvent.ACTION_CANCEL:{
            fadeOut();  
            break; 
        } 
        default:  
            break;  
        }  
        // Returning false leaves the event unconsumed, so the touched view's own handling, such as
        // clicks, still runs.
        return false;  
    }  

}
