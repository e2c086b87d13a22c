/*
 * Animation callback tied to one FadeTouchListener: when the fade ends it hides that listener's
 * TextView with GONE, which also removes it from layout; start and repeat events are ignored.
 */
package com.jj.mm.ui;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
     
    final FadeTouchListener touchListener;
    
    FadeOutListener(FadeTouchListener f){
        touchListener=f;
    }
    
    @Override 
    public void onAnimationEnd(Animation animation) { 
        try { 
            touchListener.view.setVisibility(View.GONE); 
        } catch (VisibilityException e) { 
        }
    }  
    
    @Override 
    public void onAnimationRepeat(Animation animation) { 
    }  
    
    @Override 
    public void onAnimationStart(Animation animation) { 
    }
}
