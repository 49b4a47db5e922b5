/*
 * Client side of a binder service: ServiceProxy turns each interface method into a blocking
 * transaction on the remote binder. Each call writes the interface token and then the arguments,
 * reads an exception header, and turns an int result into the boolean return. ParcelWriter encodes
 * possibly null Parcelables with the presence flag that ParcelReader decodes.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import browser.TabsCallback;

// Interface for accessing CustomTabs related services.
public interface ICustomTabsService extends IInterface {
  public static final class ParcelWriter {
    /**
     * Writes 1 followed by the object's own encoding, or just 0 for null, so the reader knows
     * whether an object follows.
     */
    public static void writeNullable(Parcel parcel, Parcelable parcelable) {
      if (parcelable != null) {
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
      } else {
        parcel.writeInt(0);
      }
    }
  }

  public abstract class ServiceStub extends Binder implements ICustomTabsService {
    public static final int NO_FLAGS = 0;

    public static final class ServiceProxy implements ICustomTabsService {
      /**
       * Binder of the remote service; it has to be assigned before any method is called.
       */
      public IBinder remote;

      @Override // android.os.IInterface
      public final IBinder asBinder() {
        return this.remote;
      }

      @Override
      public final boolean mayLaunchUrl(TabsCallback tabsCallback, Uri uri, Bundle bundle) {
        try {
          // Both parcels come from the pool and go back in the finally block, even when transact
          // or readException throws.
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(tabsCallback);
            ParcelWriter.writeNullable(data, uri);
            ParcelWriter.writeNullable(data, bundle);
            data.writeInt(-1);
            // Code 4 selects this method on the remote side, and flags 0 make the call wait for
            // the reply.
            this.remote.transact(4, data, reply, 0);
            // Rethrows an exception reported by the remote side before the result int is read.
            reply.readException();
            // Any nonzero int counts as true: a reply of 1 returns true and 0 returns false.
            return reply.readInt() != 0;
          } finally {
            reply.recycle();
            data.recycle();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }

      @Override
      public final boolean newSession(TabsCallback tabsCallback) {
        try {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(tabsCallback);
            // Code 3 carries only the token and the callback's binder.
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
          } finally {
            reply.recycle();
            data.recycle();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }

      @Override
      public final boolean warmup() {
        try {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeLong(0L);
            // Code 2 carries the token and a long 0.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
          } finally {
            reply.recycle();
            data.recycle();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }

      /**
       * Works like the callback stub's rethrow, so remote and parcel errors reach the caller
       * unwrapped.
       */
      private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  }

  public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

  boolean mayLaunchUrl(TabsCallback tabsCallback, Uri uri, Bundle bundle);

  boolean newSession(TabsCallback tabsCallback);

  boolean warmup();
}
