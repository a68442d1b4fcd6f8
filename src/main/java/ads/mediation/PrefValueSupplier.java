/*
 * Pairs two untyped fields that each constructor fills differently, and its two entry points read
 * them back under different assumptions. dispatchLoadResult treats prefsHolder as an AdapterProxy
 * and sends the error wrapper to it. getValue treats prefsHolder as a ConfigHolder and keyInfo as
 * a flag, then reads a typed preference with the flag's value as the default. An instance
 * therefore supports only the method matching the constructor that built it.
 */
package ads.mediation;

import ads.client.ObjectWrapper;
import ads.callback.Dispatcher;
import ads.core.AdError;
import billing.BillingFactory;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.RemoteException;

public final class PrefValueSupplier implements Dispatcher, ValueSupplier {
   public final Object keyInfo;
   public final Object prefsHolder;

   public PrefValueSupplier(BillingFactory billingFactory) {
      // The billing constructor stores NoneMatcherImpl.INSTANCE as prefsHolder and the factory as
      // keyInfo.
      NoneMatcherImpl instance = NoneMatcherImpl.INSTANCE;
      this.keyInfo = billingFactory;
      this.prefsHolder = instance;
   }

   public PrefValueSupplier(AdapterProxy adapterProxy, MediationAdapterListener mediationAdapterListener) {
      super();
      this.prefsHolder = adapterProxy;
      this.keyInfo = mediationAdapterListener;
   }

   public PrefValueSupplier(ConfigHolder configHolder, Flag flag) {
      super();
      this.prefsHolder = configHolder;
      this.keyInfo = flag;
   }

   @Override  // ads.callback.Dispatcher
   public final void dispatchLoadResult(AdError adError) {
      try {
         // forwards the error wrapper to the remote adapter (transaction code 3)
         AdapterProxy proxy = (AdapterProxy)this.prefsHolder;
         ObjectWrapper wrapper = adError.toObjectWrapper();
         Parcel parcel = proxy.newParcelWithToken();
         ParcelHeaderReader.writeInterface(parcel, wrapper);
         proxy.transactAndRecycle(parcel, 3);
      }
      catch(RemoteException remoteException) {
         AdLog.logErrorWithCause("", remoteException);
      }
   }

   @Override  // ads.mediation.ValueSupplier
   public final Object getValue() {
      ConfigHolder configHolder = (ConfigHolder)this.prefsHolder;
      Flag flag = (Flag)this.keyInfo;
      SharedPreferences prefs = configHolder.prefs;
      // The flag's type code picks the getter: type 1 with name "n" and value 5 returns
      // prefs.getInt("n", 5), so a missing key yields 5. Codes above 3 fall through to getString,
      // and the default must be boxed in the matching type or the cast throws ClassCastException.
      switch(((FlagValue)flag).type) {
         case 0: {
            return prefs.getBoolean(((FlagValue)flag).name, ((Boolean)((FlagValue)flag).value).booleanValue());
         }
         case 1: {
            return prefs.getInt(((FlagValue)flag).name, ((Integer)((FlagValue)flag).value).intValue());
         }
         case 2: {
            return prefs.getLong(((FlagValue)flag).name, ((Long)((FlagValue)flag).value).longValue());
         }
         case 3: {
            return prefs.getFloat(((FlagValue)flag).name, ((Float)((FlagValue)flag).value).floatValue());
         }
         default: {
            return prefs.getString(((FlagValue)flag).name, ((String)((FlagValue)flag).value));
         }
      }
   }
}
