/*
 * Immutable holder for install-referrer data, with hand-written equality, hashing and text form
 * that each cover all seven constructor properties.
 */
package app.install

class InstallReferrerResult(
   val appStore: String?,
   val installBeginTimestampSeconds: Long,
   val installReferrer: String?,
   val referrerClickTimestampSeconds: Long,
   val installBeginTimestampServerSeconds: Long?,
   val referrerClickTimestampServerSeconds: Long?,
   val isClickThrough: Boolean
) {
   /**
    * Two results are equal only when every property matches; the nullable strings and Long? server
    * timestamps compare with ==, so two nulls count as equal.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InstallReferrerResult) return false

      if (appStore != other.appStore) return false
      if (installBeginTimestampSeconds != other.installBeginTimestampSeconds) return false
      if (installReferrer != other.installReferrer) return false
      if (referrerClickTimestampSeconds != other.referrerClickTimestampSeconds) return false
      if (installBeginTimestampServerSeconds != other.installBeginTimestampServerSeconds) return false
      if (referrerClickTimestampServerSeconds != other.referrerClickTimestampServerSeconds) return false
      if (isClickThrough != other.isClickThrough) return false

      return true
   }

   /**
    * Folds the properties in declaration order with multiplier 31, using 0 for null and 1 or 0 for
    * isClickThrough; for example null strings, zero timestamps, null server times and false give
    * 0, since every step is 31 * 0 + 0.
    */
   override fun hashCode(): Int {
      var result = appStore?.hashCode() ?: 0
      result = 31 * result + installBeginTimestampSeconds.hashCode()
      result = 31 * result + (installReferrer?.hashCode() ?: 0)
      result = 31 * result + referrerClickTimestampSeconds.hashCode()
      result = 31 * result + (installBeginTimestampServerSeconds?.hashCode() ?: 0)
      result = 31 * result + (referrerClickTimestampServerSeconds?.hashCode() ?: 0)
      result = 31 * result + (if (isClickThrough) 1 else 0)
      return result
   }

   /**
    * Prints each property as name=value in declaration order.
    */
   override fun toString(): String {
      return "InstallReferrerResult(appStore=$appStore, installBeginTimestampSeconds=$installBeginTimestampSeconds, installReferrer=$installReferrer, referrerClickTimestampSeconds=$referrerClickTimestampSeconds, installBeginTimestampServerSeconds=$installBeginTimestampServerSeconds, referrerClickTimestampServerSeconds=$referrerClickTimestampServerSeconds, isClickThrough=$isClickThrough)"
   }
}
