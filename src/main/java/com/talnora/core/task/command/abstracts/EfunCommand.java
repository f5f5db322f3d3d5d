/*
 * Base type for one network command: subclasses put the work in execute and expose its result
 * through getResponse. EfunCommandAsyncTask reads commandMsg for its waiting dialog before execute
 * and calls the callback afterwards; with no callback set, the result is not delivered.
 */
package com.talnora.core.task.command.abstracts;

import com.talnora.core.task.EfunCommandCallBack;

import java.io.Serializable;

/**
 * 一个联网命令：execute在后台线程执行，结果由getResponse取出，再交给callback
 */
public abstract class EfunCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	// The message the waiting dialog shows while execute() runs.
	private String commandMsg;

	private EfunCommandCallBack callback;

	public abstract void execute() throws Exception;

	public abstract String getResponse();

	public String getCommandMsg() {
		return commandMsg;
	}

	public void setCommandMsg(String commandMsg) {
		this.commandMsg = commandMsg;
	}

	public EfunCommandCallBack getCallback() {
		return callback;
	}

	public void setCallback(EfunCommandCallBack callback) {
		this.callback = callback;
	}
}
