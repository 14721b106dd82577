/*
 * Stand-in for the China Telecom exit service's callback.
 */
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
