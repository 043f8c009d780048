/*
 * Timer task that calls the owning fragment's readGELISHData each time it fires, on the Timer's
 * background thread rather than the main thread.
 */
package com.norvador.pos.ui.cash;

import java.util.TimerTask;

class BaseCashFragment$42 extends TimerTask
{
    final BaseCashFragment baseCashFragment ;
    
    BaseCashFragment$42( BaseCashFragment basecashfragment )
    {
        super( ) ;
        baseCashFragment = basecashfragment ;
    }
    
    public void run()
    {
        baseCashFragment.readGELISHData( ) ;
    }
}
