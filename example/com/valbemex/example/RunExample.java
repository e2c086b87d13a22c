package com.valbemex.example;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs the example app under Robolectric and prints what the library logs:
 * `mvn -B -q test -Pexample`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class RunExample {

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		new MediationHost().run(activity);
		activity.onBackPressed();
		System.out.println("example: activity finishing " + activity.isFinishing());
	}
}
