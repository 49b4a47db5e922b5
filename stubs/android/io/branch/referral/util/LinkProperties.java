/* Stand-in for the Branch SDK's link properties (see io/branch/referral/Branch.java). */
package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only control parameters; the real class also has channel and feature.
 */
public final class LinkProperties {
  private final Map<String, String> controlParams = new LinkedHashMap<>();

  public LinkProperties addControlParameter(String key, String value) {
    controlParams.put(key, value);
    return this;
  }

  public Map<String, String> getControlParams() {
    return controlParams;
  }
}
