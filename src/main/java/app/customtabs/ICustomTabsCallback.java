/*
 * Server side of a binder callback: CallbackStub receives transactions from another process and
 * rejects any whose interface token differs from DESCRIPTOR. It then reads each call's arguments
 * in the order the sender wrote them, using ParcelReader for values that may be null. Any
 * throwable raised while doing so leaves onTransact unchanged through rethrow.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

// Callback interface (AIDL) between the browser and the client.
public interface ICustomTabsCallback extends IInterface {
  public static final class ParcelReader {
    /**
     * Reads a nullable Parcelable stored as an int flag followed by the object. A nonzero flag
     * means the creator builds the object from the bytes that follow; zero yields null and nothing
     * more is read. This is the mirror of ParcelWriter.writeNullable, which writes 1 or 0.
     */
    public static Object readNullable(Parcel parcel, Parcelable.Creator creator) {
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      } else {
        return null;
      }
    }
  }

  public abstract class CallbackStub extends Binder implements ICustomTabsCallback {
    @Override // android.os.IInterface
    public final IBinder asBinder() {
      return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) {
      try {
        String descriptor = ICustomTabsCallback.DESCRIPTOR;
        // Range of user-defined transaction codes
        if (code >= 1 && code <= 16777215) {
          // The token is checked before any argument is read, so a call from the wrong interface
          // fails before it touches the data.
          parcel.enforceInterface(descriptor);
        }
        // IBinder.INTERFACE_TRANSACTION
        if (code == 1598968902) {
          reply.writeString(descriptor);
          return true;
        }
        // Each case must read exactly the fields the sender wrote, in the same order. If one int
        // were skipped, readNullable would take a data int as its null flag and every later read
        // would shift.
        switch (code) {
          case 2: {
            parcel.readInt();
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            break;
          }
          case 3: {
            parcel.readString();
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            break;
          }
          case 4: {
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            // Only cases 4, 5 and 7 write a reply header; the other cases leave the reply parcel
            // empty and still return true.
            reply.writeNoException();
            break;
          }
          case 5: {
            parcel.readString();
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            reply.writeNoException();
            break;
          }
          case 6: {
            parcel.readInt();
            Uri uri = (Uri) ParcelReader.readNullable(parcel, Uri.CREATOR);
            parcel.readInt();
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            break;
          }
          case 7: {
            parcel.readString();
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            reply.writeNoException();
            // Case 7 answers with 0, so a caller that reads the reply int as a boolean sees false.
            reply.writeInt(0);
            break;
          }
          case 8: {
            parcel.readInt();
            parcel.readInt();
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            break;
          }
          case 9: {
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            break;
          }
          case 10: {
            parcel.readInt();
            parcel.readInt();
            parcel.readInt();
            parcel.readInt();
            parcel.readInt();
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            break;
          }
          case 11: {
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            break;
          }
          case 12: {
            Bundle bundle = (Bundle) ParcelReader.readNullable(parcel, Bundle.CREATOR);
            break;
          }
          default:
            // Codes not listed here, including system codes, go to Binder's own handling.
            return super.onTransact(code, parcel, reply, flags);
        }
        return true;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }

    /**
     * Throws the given throwable as it is. The unchecked type parameter T lets a checked exception
     * pass without a throws clause or wrapping. The RuntimeException return type only allows
     * callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
}
