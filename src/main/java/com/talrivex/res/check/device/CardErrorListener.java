/*
 * Error callback for the card query: on any error it clears CardFragment's pending flag, so a
 * later attachView can load again.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.listener.IntChangeListener;

class CardErrorListener implements IntChangeListener
{
  final CardFragment owner;
  
  CardErrorListener(CardFragment cardFragment) 
  {
	  this.owner = cardFragment;
  }
  
  @Override
  public void onChanged(int whichError)
  {
    this.owner.pending = false;
  }
}
