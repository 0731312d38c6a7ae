package com.testin.agent.crash;

import com.testin.agent.util.ReportSender;

/**
 * Reports a caught exception (a type 11 record) on its own thread; nobody waits for it. It marks
 * infoReported as it is made, so the owner starts no second one.
 */
class AsyncReportThread extends Thread {
	final CrashHandler owner;
	private final String tag;
	private final String detail;
	private final int type;

	AsyncReportThread(CrashHandler owner, int type, String tag, String detail) {
		this.owner = owner;
		this.type = type;
		this.tag = tag;
		this.detail = detail;
		owner.infoReported = true;
	}

	@Override
	public void run() {
		owner.sendCrash(ReportSender.create(owner.mContext, type, 11, "", tag, detail));
	}
}
