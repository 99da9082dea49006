/*
 * Thread that keeps a CollegeApp reference; its run method is empty, so starting it does nothing.
 */
package unnamed;

import com.edu.lyphone.college.CollegeApp;

public final class CollegeAppIdleThread extends Thread{
	final CollegeApp app;
	
	public CollegeAppIdleThread(CollegeApp a){
		app = a;
	}
	
	public void run() {
	}
}
