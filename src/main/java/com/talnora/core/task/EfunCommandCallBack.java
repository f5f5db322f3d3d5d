/*
 * Callback type that EfunCommandAsyncTask invokes with the finished command so the caller can read
 * its response.
 */
package com.talnora.core.task;

import com.talnora.core.task.command.abstracts.EfunCommand;

public interface EfunCommandCallBack {

	/**
	 * 命令执行完后在主线程回调
	 */
	void cmdCallBack(EfunCommand command);
}
