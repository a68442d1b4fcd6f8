/*
 * Bundles several roles behind one adType chosen by the constructor, with untyped target, extra
 * and cache fields whose meaning depends on which constructor ran. The NativeProxy constructor
 * makes two remote transactions: one reads a string and the other reads a list of binders, each
 * wrapped as a native ad image. getOrCreateCache lazily installs an AdCache into cache under the
 * instance lock. dispatchLoadResult branches on adType: it either writes the error to a banner or
 * interstitial proxy, or makes a series of listener callbacks. Because fields are cast per role,
 * calls must match the constructor used.
 */
package ads.mediation;

import ads.client.ObjectWrapper;
import ads.callback.Adapter;
import ads.callback.Dispatcher;
import ads.callback.FailureHandler;
import ads.callback.Loader;
import ads.callback.Reporter;
import ads.core.AdError;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class MediationAdLoader implements Loader, Reporter, FailureHandler, Dispatcher {
   /**
    * Set to 4 by the no-arg constructor, 0 for NativeProxy, 1 for a listener and 5 for the pair,
    * or to whatever the four-argument constructor passes; dispatchLoadResult handles 2 and 3
    * specially and sends every other value down the listener path.
    */
   public final int adType;
   /**
    * Cast at use time to a listener or a proxy type, so its runtime type must agree with adType.
    */
   public final Object target;
   public Object extra;
   /**
    * Holds a list, a string, a stub or an AdCache depending on the constructor; getOrCreateCache
    * casts it to AdCache, so it only applies when cache is null or already an AdCache.
    */
   public Object cache;

   public MediationAdLoader() {
      this.adType = 4;
      this.target = new ArrayList();
      this.extra = new ArrayList();
      this.cache = new ArrayList();
   }

   public MediationAdLoader(NativeProxy nativeProxy) {
      this.adType = 0;
      this.extra = new ArrayList();
      this.target = nativeProxy;
      try {
         // Transaction 2 replies with a string; on RemoteException the error is logged and cache
         // is set to an empty string instead of staying unset.
         Parcel parcel = nativeProxy.transactAndRead(nativeProxy.newParcelWithToken(), 2);
         String text = parcel.readString();
         // The reply parcel is recycled only after its string has been read out of it.
         parcel.recycle();
         this.cache = text;
      }
      catch(RemoteException remoteException) {
         AdLog.logErrorWithCause("", remoteException);
         this.cache = "";
      }
      try {
         // Transaction 3 replies with a list read through the shared class loader; only IBinder
         // entries become images, and any other entry is skipped.
         Parcel parcel = nativeProxy.transactAndRead(nativeProxy.newParcelWithToken(), 3);
         List list = parcel.readArrayList(ParcelHeaderReader.classLoader);
         parcel.recycle();
         for(Object object : list) {
            NativeAdImage nativeAdImage = null;
            if(object instanceof IBinder) {
               IBinder binder = (IBinder)object;
               if(binder != null) {
                  // A binder living in this process returns its local NativeAdImage directly;
                  // otherwise a NativeAdImageProxy is built around the remote binder.
                  IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                  if(iInterface instanceof NativeAdImage) {
                     nativeAdImage = (NativeAdImage)iInterface;
                  }
                  else {
                     nativeAdImage = new NativeAdImageProxy(binder);
                  }
               }
            }
            if(nativeAdImage != null) {
               ((List)this.extra).add(new NativeAdImageWrapper(nativeAdImage));
            }
         }
      }
      catch(RemoteException remoteException) {
         // On failure the error is logged and construction still completes, with extra keeping
         // whatever it already holds.
         AdLog.logErrorWithCause("", remoteException);
      }
   }

   public MediationAdLoader(MediationAdapterListener mediationAdapterListener) {
      this.adType = 1;
      this.target = mediationAdapterListener;
   }

   public MediationAdLoader(RemoteStubBase remoteStubBase, IInterface iInterface, Object object, int type) {
      this.adType = type;
      this.cache = remoteStubBase;
      this.target = iInterface;
      this.extra = object;
   }

   public MediationAdLoader(com.google.ads.mediation.e_2 first, com.google.ads.mediation.e_2 second) {
      this.adType = 5;
      this.target = first;
      this.extra = second;
   }

   /**
    * The null check and the assignment share the instance's monitor, so concurrent callers get the
    * same AdCache; the config is used only on the first call and ignored afterwards.
    */
   public static AdCache getOrCreateCache(MediationAdLoader mediationAdLoader, MediationConfig mediationConfig) {
      AdCache adCache;
      synchronized(mediationAdLoader) {
         adCache = (AdCache)mediationAdLoader.cache;
         if(adCache == null) {
            adCache = new AdCache(mediationConfig);
            mediationAdLoader.cache = adCache;
         }
      }
      return adCache;
   }

   @Override  // ads.callback.Dispatcher
   public final void dispatchLoadResult(AdError adError) {
      switch(this.adType) {
         case 2: {
            try {
                // Banner path: the error's object wrapper is written as an interface after the
                // token header and sent to the proxy with transaction code 4.
                BannerProxy proxy = (BannerProxy)this.target;
                ObjectWrapper wrapper = adError.toObjectWrapper();
                Parcel parcel = proxy.newParcelWithToken();
                ParcelHeaderReader.writeInterface(parcel, wrapper);
                proxy.transactAndRecycle(parcel, 4);
                return;
            }
            catch(RemoteException remoteException) {
               AdLog.logErrorWithCause("", remoteException);
            }
            return;
        }
         case 3: {
            try {
                // Mirrors the banner path with the same code 4, but target must be an
                // InterstitialProxy here.
                InterstitialProxy proxy = (InterstitialProxy)this.target;
                ObjectWrapper wrapper = adError.toObjectWrapper();
                Parcel parcel = proxy.newParcelWithToken();
                ParcelHeaderReader.writeInterface(parcel, wrapper);
                proxy.transactAndRecycle(parcel, 4);
                return;
            }
            catch(RemoteException remoteException) {
               AdLog.logErrorWithCause("", remoteException);
            }
            return;
        }
         default: {
            try {
                // Listener path logs the class held in extra, then makes three listener calls in
                // order; a RemoteException from any call skips the remaining calls and is only
                // logged.
                AdLog.logDebug(((Adapter)this.extra).getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + adError.code + ". ErrorMessage = " + ((String)adError.message) + ". ErrorDomain = " + ((String)adError.domain));
                ((MediationAdapterListener)this.target).onAdLoaded(adError.toObjectWrapper());
                ((MediationAdapterListener)this.target).onAdEvent(((String)adError.message), adError.code);
                ((MediationAdapterListener)this.target).onAdFailedToLoad(adError.code);
            }
            catch(RemoteException remoteException) {
               AdLog.logErrorWithCause("", remoteException);
            }
            return;
        }
      }
   }

   public final void reportFailureToAdapter(AdError adError) {
      // Passes the main-thread message to the helper first, then logs code, message and domain
      // before handing the error wrapper to the listener.
      com.bumptech.glide.d_2.k("#008 Must be called on the main UI thread.");
      AdLog.logDebug("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.code + ". ErrorMessage: " + ((String)adError.message) + ". ErrorDomain: " + ((String)adError.domain));
      try {
         ((MediationAdapterListener)this.target).onAdLoaded(adError.toObjectWrapper());
      }
      catch(RemoteException remoteException) {
         // Unlike dispatchLoadResult, a remote failure here is logged through logException with no
         // message text.
         AdLog.logException(remoteException);
      }
   }

   /**
    * Performs the same steps as reportFailureToAdapter, so target must be a
    * MediationAdapterListener.
    */
   public final void reportFailureToListener(AdError adError) {
      com.bumptech.glide.d_2.k("#008 Must be called on the main UI thread.");
      AdLog.logDebug("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.code + ". ErrorMessage: " + ((String)adError.message) + ". ErrorDomain: " + ((String)adError.domain));
      try {
         ((MediationAdapterListener)this.target).onAdLoaded(adError.toObjectWrapper());
      }
      catch(RemoteException remoteException) {
         AdLog.logException(remoteException);
      }
   }

   /**
    * Performs the same steps again; the three report methods differ only in name.
    */
   public final void reportFailureToMediator(AdError adError) {
      com.bumptech.glide.d_2.k("#008 Must be called on the main UI thread.");
      AdLog.logDebug("Adapter called onAdFailedToLoad with error. ErrorCode: " + adError.code + ". ErrorMessage: " + ((String)adError.message) + ". ErrorDomain: " + ((String)adError.domain));
      try {
         ((MediationAdapterListener)this.target).onAdLoaded(adError.toObjectWrapper());
      }
      catch(RemoteException remoteException) {
         AdLog.logException(remoteException);
      }
   }
}
