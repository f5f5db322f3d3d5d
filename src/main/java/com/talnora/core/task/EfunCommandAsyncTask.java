/*
 * Runs one EfunCommand off the main thread while a modal ProgressDialog shows the command's
 * message, then closes the dialog and hands the same command object to its callback on the main
 * thread. The steps follow AsyncTask's order: onPreExecute, then doInBackground, then
 * onPostExecute.
 */
package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.talnora.core.task.command.abstracts.EfunCommand;

/**
 * 后台执行EfunCommand，执行期间显示等待框
 */
public class EfunCommandAsyncTask extends AsyncTask<Void, Void, EfunCommand> {

	private Activity ctx;
	private EfunCommand command;
	private ProgressDialog waitingDialog;

	public EfunCommandAsyncTask(Activity ctx, EfunCommand command) {
		this.ctx = ctx;
		this.command = command;
	}

	/**
	 * AsyncTask allows one execute per instance and expects it on the main thread; a second call
	 * throws IllegalStateException.
	 */
	public void asyncExcute() {
		execute();
	}

	@Override
	protected void onPreExecute() {
		waitingDialog = ProgressDialog.show(ctx, null, command.getCommandMsg());
	}

	@Override
	protected EfunCommand doInBackground(Void... params) {
		try {
			command.execute();
		} catch (Exception e) {
			// The callback still gets the command; its response is then empty or null.
			Log.e("efun", "command failed", e);
		}
		return command;
	}

	@Override
	protected void onPostExecute(EfunCommand result) {
		// The check skips dismissing a dialog that is no longer showing.
		if (waitingDialog.isShowing()) {
			waitingDialog.dismiss();
		}
		if (result.getCallback() != null) {
			result.getCallback().cmdCallBack(result);
		}
	}
}
