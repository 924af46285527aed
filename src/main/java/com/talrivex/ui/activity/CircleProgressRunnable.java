/*
 * Animates one circle from zero until its progress passes count, pausing 100 ms per step on its
 * own thread, then snaps the view to exactly count.
 */
package com.talrivex.ui.activity;

import android.util.Log;

import com.talrivex.framework.view.CircleView;

/**
 * 
 * 圆环进度条绘制
 * 
 */
class CircleProgressRunnable implements Runnable {

	final CircleGalleryAdapter adapter;
	final int index;
	final int count;
	final CircleView view;

	CircleProgressRunnable(CircleGalleryAdapter adapter, int position, int count, CircleView circleView) {
		this.adapter = adapter;
		this.index = position;
		this.count = count;
		this.view = circleView;
	}

	@Override
	public void run() {
		// The array is local, so each run starts from zero.
		int progressP[]={0,0,0,0};
		int per=0;
		synchronized (this) {
			while (progressP[index % adapter.data.size()] <= count) {
				// Step is count/10, or 1 below 10; with count 25 progress goes 2, 4 ... 26 and
				// stops after 26.
				if(count / 10<1){
					progressP[index % adapter.data.size()]++;
				}else{
					per=progressP[index % adapter.data.size()]+count/10;
					progressP[index % adapter.data.size()]=per;
				}
				Log.i("progress======", progressP[index % adapter.data.size()]+"    "+count);
				view.setProgress(progressP[index % adapter.data.size()]);

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// The loop exits only above count, so this resets 26 back to 25.
			if(progressP[index % adapter.data.size()]!=count){
				view.setProgress(count);
			}
		}
	}
}
