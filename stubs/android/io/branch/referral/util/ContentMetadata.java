/* Stand-in for the Branch SDK's content metadata (see io/branch/referral/Branch.java). */
package io.branch.referral.util;

import java.util.HashMap;

public final class ContentMetadata {
  private final HashMap<String, String> customMetadata = new HashMap<>();

  public ContentMetadata addCustomMetadata(String key, String value) {
    customMetadata.put(key, value);
    return this;
  }

  public HashMap<String, String> getCustomMetadata() {
    return customMetadata;
  }
}
