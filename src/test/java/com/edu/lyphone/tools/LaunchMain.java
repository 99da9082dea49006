package com.edu.lyphone.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command: `mvn -q test-compile exec:java [-Dexec.args=ActivityClass]`. */
public final class LaunchMain {

	public static void main(String[] args) {
		if (args.length > 0) {
			System.setProperty("launch.activity", args[0]);
		}
		Result r = new JUnitCore().run(Request.method(LaunchHost.class, "launch"));
		for (Failure f : r.getFailures()) {
			System.err.println(f.getTrace());
		}
		System.exit(r.wasSuccessful() ? 0 : 1);
	}
}
