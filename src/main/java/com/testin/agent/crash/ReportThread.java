/*
 * Thread that builds a crash record from the level, trace and detail and, depending on
 * NetworkState's mode, has the owner send it or saves it locally. In store mode reported is set in
 * finally even when saving fails, which ends the owner's wait.
 */
package com.testin.agent.crash;

import com.testin.agent.data.CrashRecord;
import com.testin.agent.util.NetworkState;
import com.testin.agent.util.ReportSender;

class ReportThread extends Thread
{
  final CrashHandler owner;
  private final String trace;
  private final String detail;
  private final int level;

  ReportThread(CrashHandler owner, int level, String trace, String detail)
  {
    this.owner = owner;
    this.level = level;
    this.trace = trace;
    this.detail = detail;
  }

  @Override
  public void run()
  {
    // Type 10 is the value sendCrash labels "submit".
    CrashRecord record = ReportSender.create(this.owner.mContext, this.level, 10, "", this.trace, this.detail);
    switch (NetworkState.getMode(this.owner.mContext)) {
    case NetworkState.MODE_SEND:
      this.owner.sendCrash(record);
      break;
    case NetworkState.MODE_STORE:
      try
      {
        ReportSender.save(this.owner.mContext, record);
      }
      catch (Exception e)
      {
        CrashHandler.reportException(e);
      }
      finally
      {
        this.owner.reported = true;
      }
      break;
    // Any other mode does nothing and leaves owner.reported unchanged.
    default:
      break;
    }
    super.run();
  }
}
