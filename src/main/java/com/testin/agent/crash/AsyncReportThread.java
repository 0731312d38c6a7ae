package com.testin.agent.crash;

import com.testin.agent.util.ReportSender;

/**
 * Reports a caught exception (a type 11 record) on its own thread; nobody waits for it. It marks
 * infoReported as it is made, so the owner starts no second one.
 */
class AsyncReportThread extends Thread {
	final CrashHandler owner;
	private final String trace;
	private final String detail;
	private final int level;

	AsyncReportThread(CrashHandler owner, int level, String trace, String detail) {
		this.owner = owner;
		this.level = level;
		this.trace = trace;
		this.detail = detail;
		owner.infoReported = true;
	}

	@Override
	public void run() {
		owner.sendCrash(ReportSender.create(owner.mContext, level, 11, "", trace, detail));
	}
}
