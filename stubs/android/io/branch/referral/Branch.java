/*
 * Stand-in for the Branch deep-linking SDK (io.branch.referral), whose service can't be reached here. It has
 * only the members the app calls. A session holds no link data unless a test's own call sets it
 * (setSessionParamsForTest); share links are built locally from what the app hands to
 * BranchUniversalObject.generateShortUrl.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

public final class Branch {
  private static Branch instance;

  private final CountDownLatch initialised = new CountDownLatch(1);
  private JSONObject sessionParams = new JSONObject();
  private Uri sessionData;

  private Branch() {
  }

  public static synchronized Branch getAutoInstance(Context context) {
    if (instance == null) {
      instance = new Branch();
    }
    return instance;
  }

  public static synchronized Branch getInstance() {
    return getAutoInstance(null);
  }

  public static InitSessionBuilder sessionBuilder(Activity activity) {
    return new InitSessionBuilder(getInstance());
  }

  /** The link data of the current session; waits up to 2.5 s for the session to start. */
  public JSONObject getLatestReferringParamsSync() {
    try {
      // The latch opens only once, so no call waits after the first init; a timeout returns the
      // same params.
      initialised.await(2500, TimeUnit.MILLISECONDS);
    } catch (InterruptedException ignored) {
      Thread.currentThread().interrupt();
    }
    return sessionParams;
  }

  /** The link the current session was opened with, if any. */
  public Uri getSessionData() {
    return sessionData;
  }

  /** Only tests call this: the link data the next sessions report. */
  public void setSessionParamsForTest(JSONObject params) {
    sessionParams = params;
  }

  public static final class InitSessionBuilder {
    private final Branch branch;
    private Uri data;

    InitSessionBuilder(Branch branch) {
      this.branch = branch;
    }

    public InitSessionBuilder withData(Uri data) {
      this.data = data;
      return this;
    }

    public void init() {
      branch.sessionData = data;
      branch.initialised.countDown();
    }
  }

  public interface BranchLinkCreateListener {
    void onLinkCreate(String url, BranchError error);
  }
}
