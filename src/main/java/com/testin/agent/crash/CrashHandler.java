/*
 * Reports crashes to the "/cpi/crash" endpoint and then passes them on to the handler that was the
 * default when the singleton was built. submitCrashSync starts a ReportThread and polls the
 * volatile reported flag, which sendCrash and ReportThread set when they finish. sendCrash batches
 * the new record with one stored payload. It saves the record locally when offline, on an empty or
 * non-zero "en" response, or on an exception.
 */
package com.testin.agent.crash;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.base.AgentLog;
import com.testin.agent.data.CrashRecord;
import com.testin.agent.data.CrashStore;
import com.testin.agent.payload.JsonPayload;
import com.testin.agent.util.ExceptionFormatter;
import com.testin.agent.util.NetworkState;
import com.testin.agent.util.ReportSender;
import com.testin.agent.util.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler
  implements Thread.UncaughtExceptionHandler
{
  /**
   * Created on the first getInstance call with that call's context; later calls return it and
   * ignore their context.
   */
  private static CrashHandler instance;
  /**
   * When true, submitCrashAsync refuses to start another report.
   */
  boolean infoReported = false;
  Context mContext;
  private Thread.UncaughtExceptionHandler mDefaultHandler;
  /**
   * Volatile so the polling loop in submitCrashSync sees the write made by the report thread;
   * uncaughtException also treats it as "already handled".
   */
  volatile boolean reported = false;

  private CrashHandler(Context context)
  {
    this.mContext = context;
    UrlBuilder.init(context);
    initDefaultHandler();
  }

  public static CrashHandler getInstance(Context context)
  {
    if (instance == null)
      instance = new CrashHandler(context);
    return instance;
  }

  private void initDefaultHandler()
  {
    // Captured at construction so uncaughtException can chain to it after reporting.
    this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  public static void reportException(Exception exception)
  {
    try
    {
      JSONObject json = new JSONObject();
      json.put("et", ExceptionFormatter.format(exception));
      // Sends the formatted exception under key "et" with tag "sdkcatch" and 30000 as last
      // argument. Any Exception here is only logged.
      HttpClient.send(UrlBuilder.build("/cpi/crash"), json.toString(), "sdkcatch", 30000);
    } catch (Exception e) {
      AgentLog.error("TesetinCrashHandler", "Exception: " + e);
    }
  }

  // Sends the record together with a stored one, if any; keeps the record locally when it cannot be sent
  void sendCrash(CrashRecord record)
  {
    JsonPayload payload = new JsonPayload();
    CrashStore store = new CrashStore(this.mContext);
    // A previously stored payload, or null when there is none.
    JsonPayload storedPayload = store.load();
    // Offline: the record is saved, the stored payload is left in the store, and nothing is sent.
    if (!UrlBuilder.isNetworkAvailable(this.mContext)) {
      ReportSender.save(this.mContext, record);
      AgentLog.info("TesetinCrashHandler", "Current network is disconnected or disabled");
      this.reported = true;
      return;
    }
    // Type 10 (what ReportThread creates) becomes "submit" and 11 becomes "exception"; any other
    // type leaves the payload's type and detail unset.
    switch (record.getType()) {
    case 10:
      payload.setType("submit");
      payload.setDetail(ReportSender.buildSubmit(record));
      break;
    case 11:
      payload.setType("exception");
      payload.setDetail(ReportSender.buildException(record));
      break;
    default:
      break;
    }
    // The new payload goes first, so a stored one makes a two-element array.
    JSONArray payloads = new JSONArray();
    payloads.put(payload.toJson());
    if (storedPayload != null)
      payloads.put(storedPayload.toJson());
    try
    {
      ExceptionFormatter.reset(null);
      String response = HttpClient.send(UrlBuilder.build("/cpi/crash"), payloads.toString(), "submore",
          NetworkState.getNetworkType(this.mContext));
      if (TextUtils.isEmpty(response)) {
        ReportSender.save(this.mContext, record);
        return;
      }
      // 0 means accepted and updates the stored payload's state. Any other value saves the record
      // again and marks the stored payload failed. A missing "en" throws into the catch below.
      switch (new JSONObject(response).getInt("en")) {
      case 0:
        if (storedPayload != null)
          store.updateState(-1);
        break;
      default:
        ReportSender.save(this.mContext, record);
        if (storedPayload != null)
          store.markFailed(-1);
        break;
      }
    }
    catch (Exception e)
    {
      ReportSender.save(this.mContext, record);
      reportException(e);
    }
    finally
    {
      // Runs on every path out of the try, including the early return on an empty response.
      this.reported = true;
    }
  }

  public void submitCrashAsync(int level, String trace, String detail)
  {
    // A null context returns silently here, whereas submitCrashSync reports it.
    if (this.mContext == null)
      return;
    if (this.infoReported)
    {
      AgentLog.error("TesetinCrashHandler", "Exception info is reported");
      return;
    }
    ExceptionFormatter.reset(null);
    new AsyncReportThread(this, level, trace, detail).start();
  }

  public void submitCrashSync(int level, String trace, String detail)
  {
    if (this.mContext == null)
    {
      reportException(new Exception("mContext is null"));
      return;
    }
    ExceptionFormatter.reset(null);
    new ReportThread(this, level, trace, detail).start();
    // Wait until the report thread has finished
    while (true)
    {
      if (this.reported)
        return;
      try
      {
        Thread.sleep(1L);
      }
      catch (Exception e)
      {
        reportException(e);
      }
    }
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable)
  {
    // A crash after a report has finished kills the process instead of chaining to the default
    // handler.
    if (this.reported)
    {
      AgentLog.error("TesetinCrashHandler", "Crash info is reported");
      android.os.Process.killProcess(android.os.Process.myPid());
      return;
    }
    // Blocks until the report finishes, using level 0 and empty detail, before the default handler
    // runs.
    submitCrashSync(0, ExceptionFormatter.format(throwable), "");
    this.mDefaultHandler.uncaughtException(thread, throwable);
  }
}
