package com.talrivex.ui.slidingmenu.app;

class ToggleRunnable implements Runnable{

	final boolean secondary;
	final SlidingDelegate host;
	final boolean open;
	
	ToggleRunnable(SlidingDelegate host, boolean open, boolean secondary){
		this.host = host;
		this.open = open;
		this.secondary = secondary;
	}

	@Override
	public void run(){
		// Open with secondary shows the secondary menu, and open alone shows the main menu.
		// Otherwise content is shown. Every branch passes false.
		if (open){
			if (secondary){
				this.host.slidingMenu.showSecondaryMenu(false);
				return;
			}
		    this.host.slidingMenu.showMenu(false);
		    return;
		}
		this.host.slidingMenu.showContent(false);
	}

}
