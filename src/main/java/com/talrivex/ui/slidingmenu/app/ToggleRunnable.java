package com.talrivex.ui.slidingmenu.app;

class ToggleRunnable implements Runnable{

	final boolean immediate;
	final SlidingDelegate host;
	final boolean open;
	
	ToggleRunnable(SlidingDelegate paramHost, boolean paramOpen, boolean paramImmediate){
		this.host = paramHost;
		this.open = paramOpen;
		this.immediate = paramImmediate;
	}

	@Override
	public void run(){
		// Open with immediate shows the secondary menu, and open alone shows the main menu.
		// Otherwise content is shown. Every branch passes false.
		if (open){
			if (immediate){
				this.host.slidingMenu.showSecondaryMenu(false);
				return;
			}
		    this.host.slidingMenu.showMenu(false);
		    return;
		}
		this.host.slidingMenu.showContent(false);
	}

}
