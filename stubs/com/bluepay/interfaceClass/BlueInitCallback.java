/*
 * Stand-in for the BluePay payment SDK's init callback (com.bluepay.interfaceClass.BlueInitCallback).
 * BluePay is a billing service that no registry here serves: stubs/com/bluepay holds a plain
 * replacement with the members this project calls, so that its pay flow runs.
 */
package com.bluepay.interfaceClass;

public interface BlueInitCallback {

	void initComplete(String result, String desc);
}
