package com.testin.agent.crash;

import com.testin.agent.data.CrashRecord;
import com.testin.agent.util.NetworkInfo2;
import com.testin.agent.util.ReportSender;

/**
 * Builds a crash record on its own thread, then sends it now in mode 0 or only stores it in mode
 * 1.
 */
class ReportThread extends Thread
{
  final CrashHandler owner;
  private final String tag;
  private final String detail;
  private final int type;

  ReportThread(CrashHandler paramCrashHandler, int paramInt, String paramString1, String paramString2)
  {
    this.owner = paramCrashHandler;
    this.type = paramInt;
    this.tag = paramString1;
    this.detail = paramString2;
  }

  @Override
  public void run()
  {
    CrashRecord localCrashRecord = ReportSender.create(this.owner.mContext, this.type, 10, "", this.tag, this.detail);
    switch (NetworkInfo2.getMode(this.owner.mContext)) {
    case 0:
      // In this mode sendCrash is what sets reported.
      this.owner.sendCrash(localCrashRecord);
      break;
    case 1:
      try
      {
        ReportSender.save(this.owner.mContext, localCrashRecord);
      }
      catch (Exception localException)
      {
        CrashHandler.reportException(localException);
      }
      finally
      {
        // Set even when saving fails, so a waiting submitCrashSync still returns.
        this.owner.reported = true;
      }
      break;
    default:
      break;
    }
    super.run();
  }
}
