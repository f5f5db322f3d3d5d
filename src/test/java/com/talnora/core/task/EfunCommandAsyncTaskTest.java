/*
 * Runs a command whose execute throws through EfunCommandAsyncTask. It checks that the callback
 * still receives the same command object, that the command's response is null and that the waiting
 * dialog is closed.
 */
package com.talnora.core.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.talnora.core.task.command.abstracts.EfunCommand;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EfunCommandAsyncTaskTest {

	@Test
	public void aFailingCommandStillReachesItsCallbackAndClosesTheWaitingDialog() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EfunCommand command = new EfunCommand() {
			@Override
			public void execute() throws Exception {
				throw new Exception("no network");
			}

			@Override
			public String getResponse() {
				return null;
			}
		};
		// A holder the anonymous callback can write into; it stays null until cmdCallBack runs.
		final AtomicReference<EfunCommand> called = new AtomicReference<EfunCommand>();
		command.setCommandMsg("waiting...");
		command.setCallback(new EfunCommandCallBack() {
			@Override
			public void cmdCallBack(EfunCommand result) {
				called.set(result);
			}
		});

		new EfunCommandAsyncTask(activity, command).asyncExcute();
		// Read right after execute, because onPreExecute, which shows the dialog, runs
		// synchronously on the calling thread.
		Dialog waiting = ShadowDialog.getLatestDialog();
		long end = System.currentTimeMillis() + 10000;
		// Sleeping lets the background work finish, and idling the main looper delivers
		// onPostExecute; the loop gives up after 10 s.
		while (called.get() == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertSame(command, called.get());
		assertNull(called.get().getResponse());
		assertFalse(waiting.isShowing());
	}
}
