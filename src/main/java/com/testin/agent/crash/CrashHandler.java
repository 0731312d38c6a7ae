package com.testin.agent.crash;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.base.AgentLog;
import com.testin.agent.data.CrashRecord;
import com.testin.agent.data.CrashStore;
import com.testin.agent.payload.JsonPayload;
import com.testin.agent.util.ExceptionFormatter;
import com.testin.agent.util.NetworkInfo2;
import com.testin.agent.util.ReportSender;
import com.testin.agent.util.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports uncaught exceptions to "/cpi/crash" and keeps records locally when sending fails, then
 * hands off to the default handler captured at construction.
 */
public class CrashHandler
  implements Thread.UncaughtExceptionHandler
{
  private static CrashHandler instance;
  boolean infoReported = false;
  Context mContext;
  private Thread.UncaughtExceptionHandler mDefaultHandler;
  volatile boolean reported = false;

  private CrashHandler(Context paramContext)
  {
    this.mContext = paramContext;
    UrlBuilder.init(paramContext);
    initDefaultHandler();
  }

  /**
   * Lazy singleton without synchronization; the context from the first call is kept and later
   * arguments are ignored.
   */
  public static CrashHandler getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new CrashHandler(paramContext);
    return instance;
  }

  private void initDefaultHandler()
  {
    this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  /**
   * Best-effort: a failure while sending is only logged, never rethrown.
   */
  public static void reportException(Exception paramException)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("et", ExceptionFormatter.format(paramException));
      String str = localJSONObject.toString();
      HttpClient.send(UrlBuilder.build("/cpi/crash"), str, "sdkcatch", 30000);
    } catch (Exception localException) {
      AgentLog.error("TesetinCrashHandler", "Exception: " + localException.toString());
    }
  }

  // Sends the record together with a stored one, if any; keeps the record locally when it cannot be sent
  void sendCrash(CrashRecord paramCrashRecord)
  {
    JsonPayload localJsonPayload1 = new JsonPayload();
    CrashStore localCrashStore = new CrashStore(this.mContext);
    JsonPayload localJsonPayload2 = localCrashStore.load();
    // Offline: the record is saved and reported is still set, so a waiting submitCrashSync
    // returns.
    if (!UrlBuilder.isNetworkAvailable(this.mContext)) {
      ReportSender.save(this.mContext, paramCrashRecord);
      AgentLog.info("TesetinCrashHandler", "Current network is disconnected or disabled");
      this.reported = true;
      return;
    }
    // Type 10 becomes a submit payload and 11 an exception payload; any other type leaves type and
    // detail unset.
    int i = Integer.valueOf(paramCrashRecord.getType()).intValue();
    switch (i) {
    case 10:
      localJsonPayload1.setType("submit");
      localJsonPayload1.setDetail(ReportSender.buildSubmit(paramCrashRecord));
      break;
    case 11:
      localJsonPayload1.setType("exception");
      localJsonPayload1.setDetail(ReportSender.buildException(paramCrashRecord));
      break;
    default:
      break;
    }
    // The new record goes first and the stored one, if any, second, both in a single request.
    JSONArray localJSONArray = new JSONArray();
    localJSONArray.put(localJsonPayload1.toJson());
    if (localJsonPayload2 != null)
      localJSONArray.put(localJsonPayload2.toJson());
    try
    {
      ExceptionFormatter.reset(null);
      int j = NetworkInfo2.getNetworkType(this.mContext);
      String str3 = UrlBuilder.build("/cpi/crash");
      String str4 = localJSONArray.toString();
      String str5 = HttpClient.send(str3, str4, "submore", j);
      // An empty response counts as failure; the finally block still sets reported on this early
      // return.
      if (TextUtils.isEmpty(str5)) {
        ReportSender.save(this.mContext, paramCrashRecord);
        return;
      }
      // "en" 0 updates the stored record's state; any other code saves the new record and marks
      // the stored one failed.
      int k = new JSONObject(str5).getInt("en");
      switch (k) {
      case 0:
        if (localJsonPayload2 != null)
          localCrashStore.updateState(-1);
        break;
      default:
        ReportSender.save(this.mContext, paramCrashRecord);
        if (localJsonPayload2 != null)
          localCrashStore.markFailed(-1);
        break;
      }
    }
    catch (Exception localException)
    {
      // Any failure here, including an unparsable response, keeps the record and reports the
      // exception separately.
      ReportSender.save(this.mContext, paramCrashRecord);
      reportException(localException);
    }
    finally
    {
      // Always set, so the wait loop in submitCrashSync ends.
      this.reported = true;
    }
  }

  /**
   * Returns without a report when there is no context or infoReported is set; otherwise does not
   * wait.
   */
  public void submitCrashAsync(int paramInt, String paramString1, String paramString2)
  {
    if (this.mContext == null)
      return;
    if (this.infoReported)
    {
      AgentLog.error("TesetinCrashHandler", "Exception info is reported");
      return;
    }
    ExceptionFormatter.reset(null);
    new AsyncReportThread(this, paramInt, paramString1, paramString2).start();
  }

  public void submitCrashSync(int paramInt, String paramString1, String paramString2)
  {
    // Without a context the report thread is never started, so the method returns instead of
    // waiting.
    if (this.mContext == null)
    {
      reportException(new Exception("mContext is null"));
      return;
    }
    ExceptionFormatter.reset(null);
    new ReportThread(this, paramInt, paramString1, paramString2).start();
    // Wait until the report thread has finished
    while (true)
    {
      // Set by sendCrash or ReportThread; once true it is never reset, so later calls return at
      // once.
      boolean bool = this.reported;
      if (bool)
        return;
      try
      {
        Thread.sleep(1L);
      }
      catch (Exception localException)
      {
        reportException(localException);
      }
    }
  }

  @Override
  public void uncaughtException(Thread paramThread, Throwable paramThrowable)
  {
    // A crash after a report has completed kills the process instead of reporting again.
    if (this.reported)
    {
      AgentLog.error("TesetinCrashHandler", "Crash info is reported");
      android.os.Process.killProcess(android.os.Process.myPid());
      return;
    }
    // The report completes before the previous default handler runs.
    submitCrashSync(0, ExceptionFormatter.format(paramThrowable), "");
    this.mDefaultHandler.uncaughtException(paramThread, paramThrowable);
  }
}
