/*
 * Stand-in for the Branch SDK's shareable content object (see Branch.java): generateShortUrl builds the link
 * on this device, as the app's own exampleapp:// link with the deep-link path and the content's metadata.
 */
package io.branch.referral;

import android.content.Context;
import android.net.Uri;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;
import java.util.Map;

/**
 * Collects share-link content; here only the custom metadata reaches the link, whereas the real
 * SDK also sends the title and description.
 */
public final class BranchUniversalObject {
  public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

  private String title;
  private String contentDescription;
  private CONTENT_INDEX_MODE contentIndexingMode = CONTENT_INDEX_MODE.PUBLIC;
  private ContentMetadata contentMetadata = new ContentMetadata();

  public BranchUniversalObject setTitle(String title) {
    this.title = title;
    return this;
  }

  public String getTitle() {
    return title;
  }

  public BranchUniversalObject setContentDescription(String description) {
    this.contentDescription = description;
    return this;
  }

  public String getDescription() {
    return contentDescription;
  }

  public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
    this.contentIndexingMode = mode;
    return this;
  }

  public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
    this.contentMetadata = metadata;
    return this;
  }

  public ContentMetadata getContentMetadata() {
    return contentMetadata;
  }

  /**
   * Answers at once with a null error; the real SDK first asks its servers for the short link.
   */
  public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener listener) {
    String path = properties.getControlParams().get("$android_deeplink_path");
    Uri.Builder link = new Uri.Builder().scheme("exampleapp").authority(path == null ? "open" : path);
    for (Map.Entry<String, String> entry : contentMetadata.getCustomMetadata().entrySet()) {
      link.appendQueryParameter(entry.getKey(), entry.getValue());
    }
    listener.onLinkCreate(link.build().toString(), null);
  }
}
