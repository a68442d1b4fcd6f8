/*
 * One class stands in for many small adapters. type is a tag, and delegate is the object each
 * method casts and works on, so a method is only valid on an instance whose constructor stored a
 * matching delegate. For example, type 3 holds a SparseArray, 7 a content provider client, 9 an
 * insets controller chosen by SDK level, 12 a big-endian ByteBuffer and 29 ad request options. A
 * few methods, such as clearStore, createDigest, createLoader and toString, switch on type.
 * Calling a method against the wrong delegate fails with ClassCastException.
 */
package versioning;

import accessibility.AccessibilityCommand;

import ads.client.AdRequestOptions;

import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.K_2;
import androidx.fragment.app.u_2;
import androidx.fragment.app.w_2;
import androidx.viewpager2.widget.ViewPager2;

import app.content.InputContentInfoWrapper;

import com.google.ads.mediation.admob.AdMobAdapter;

import compat.ContentHandle;

import coordinator.ChildLayoutParams;

import creation.ObjectFactory;

import digest.DigestHolder;

import encoding.DataEncoder;
import encoding.EncodeOptions;

import engine.EngineJob;
import engine.JobListener;
import engine.ResourceListener;

import executor.TaskExecutor;

import fragments.FragmentRegistry;

import graphics.FontStyleReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import loaders.ByteConverter;
import loaders.ConvertingLoader;
import loaders.DataLoader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.UriFetcherFactory;
import loaders.UriModelLoader;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.SubMenuBuilder;

import os.HandlerSupport;

import pager.PagerAccessibility;

import pooling.BufferPool;

import pools.ObjectPool;

import provider.FontEntry;

import support.ConverterAdapter;

import view.InsetsController23;
import view.InsetsController26;
import view.InsetsController30;
import view.InsetsControllerBase;
import view.InsetsImpl;
import view.InsetsListener;
import view.InsetsWrapper;
import view.ViewSupport;

import widget.ActionMenuHost;
import widget.ComponentSet;
import widget.WidgetListener;

/**
 * Multi-purpose holder; what {@code delegate} holds and how each method behaves depends on {@code type}.
 */
public class TaggedHolder implements MenuCallback, WidgetListener, InsetsListener, FontStyleReader, ContentHandle,
        androidx.activity.result.c_2, AccessibilityCommand, ObjectFactory, ByteConverter, LoaderFactory, DataEncoder,
        UriFetcherFactory, com.bumptech.glide.manager.n_2 {
    public static volatile TaggedHolder sharedInstance;
    public int type;
    public Object delegate;

    /**
     * Chains through TaggedHolder(int) to an empty SparseArray with initial capacity 10 and type
     * 3.
     */
    public TaggedHolder() {
        this(10);
        this.type = 3;
    }

    public TaggedHolder(int i) {
        this(new SparseArray(i), 3);
        this.type = 3;
    }

    public TaggedHolder(ByteBuffer byteBuffer) {
        this.type = 12;
        this.delegate = byteBuffer;
        // order() changes the caller's buffer itself, so it reads big-endian from then on;
        // readUnsignedInt relies on this.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public TaggedHolder(int type, int extra) {
        this.type = type;
        // type picks the delegate. 18 gets an async handler for the main Looper, 23 a
        // ConverterAdapter built on this holder, 24 a HashMap, 28 null and 29 ad request options
        // with one test device. Every other type gets an empty HashSet.
        if (this.type == 18) {
            this.delegate = HandlerSupport.createAsync(Looper.getMainLooper());
            return;
        }
        if (type != 23) {
            if (type != 24) {
                if (type != 28) {
                    if (type != 29) {
                        this.delegate = new HashSet();
                        return;
                    } else {
                        // The test device added here is the one addAdMobExtras removes when live
                        // emulator ads are requested.
                        AdRequestOptions options = new AdRequestOptions();
                        this.delegate = options;
                        options.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        return;
                    }
                }
                this.delegate = null;
                return;
            }
            this.delegate = new HashMap();
            return;
        }
        this.delegate = new ConverterAdapter(this, 20);
    }

    /**
     * Nothing ties delegate to type; the caller must pass an object of the class that this type's
     * methods cast to.
     */
    public TaggedHolder(Object delgate, int type) {
        this.type = type;
        this.delegate = delgate;
    }

    public TaggedHolder(Context context, Uri cornerSizeBottomLeft) {
        this.type = 7;
        // The client is null when no provider matches the Uri; query2 and close both allow for
        // that.
        this.delegate = context.getContentResolver().acquireUnstableContentProviderClient(cornerSizeBottomLeft);
    }

    public TaggedHolder(Uri text, ClipDescription imageLink, Uri descriptionUri) {
        this.type = 10;
        this.delegate = Build.VERSION.SDK_INT >= 25 ? new InputContentInfoWrapper(text, imageLink, descriptionUri) : new androidx.activity.result.d_2(text, imageLink, descriptionUri, 8, 0);
    }

    public TaggedHolder(Window canFindview, View cornerTreatment) {
        this.type = 9;
        int i = Build.VERSION.SDK_INT;
        // Picks the newest controller the running SDK supports: 30 and up, 26 to 29, 23 to 25,
        // otherwise the base one. For example, SDK 28 gets InsetsController26.
        this.delegate = i >= 30 ? new InsetsController30(canFindview) : i >= 26 ? new InsetsController26(canFindview) : i >= 23 ? new InsetsController23(canFindview) : new InsetsControllerBase(canFindview);
    }

    @Override
    public final Class getBufferClass() {
        return ByteBuffer.class;
    }

    @Override
    public final void onItemChanged(MenuBuilder itemview, boolean cornerSizeBottomLeft) {
        // A change inside a submenu first closes the root menu, and only then is the callback
        // told.
        if (itemview instanceof SubMenuBuilder) {
            itemview.getRootMenu().close(false);
        }
        MenuCallback corners = ((ActionMenuHost) this.delegate).callback;
        if (corners != null) {
            corners.onItemChanged(itemview, cornerSizeBottomLeft);
        }
    }

    @Override
    public final Cursor query2(Uri text, String[] activeFlags, String[] shappath) {
        if (this.delegate != null) {
            try {
                // The selection is fixed as "query = ?", so the first element of shappath is bound
                // to that placeholder. A RemoteException is logged and null returned, the same
                // result as having no client.
                return ((ContentProviderClient) delegate).query(text, activeFlags, "query = ?", shappath, null, null);
            } catch (RemoteException remoteException) {
                Log.w("FontsProvider", "Unable to query the content provider", remoteException);
            }
        }
        return null;
    }

    @Override
    public final void close() {
        if (this.delegate != null) {
            ((ContentProviderClient) delegate).release();
        }
    }

    @Override
    public final Object wrap(byte[] input) {
        // The returned buffer is backed by input, so later changes to the array show through.
        return ByteBuffer.wrap(input);
    }

    @Override
    public final boolean writeStreamToFile(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        // Borrows a 64 KiB array from the pool; the finally block returns it on every path,
        // including exceptions other than IOException.
        byte[] array = (byte[]) ((BufferPool) delegate).get(65536, byte[].class);
        boolean written = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(array)) != -1) {
                outputStream.write(array, 0, read);
            }
            outputStream.close();
            // written becomes true only after every chunk is written and the stream is closed. A
            // read or write IOException returns false and is logged only when DEBUG logging is on
            // for StreamEncoder.
            written = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    // Closing an already closed FileOutputStream does nothing, so this close
                    // matters only when an exception skipped the first one.
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((BufferPool) delegate).put(array);
        }
        return written;
    }

    @Override
    public final boolean advancePage(View maichruntimevalues) {
        ViewPager2 loader = (ViewPager2) maichruntimevalues;
        PagerAccessibility adInfo1 = (PagerAccessibility) delegate;
        // The target is the item after the current one, for example 2 becomes 3. c is called only
        // when H is set on the pager, yet true is returned either way.
        int customActionsCachedSize = loader.getCurrentItem() + 1;
        ViewPager2 target = adInfo1.viewPager;
        if (target.H) {
            target.c(customActionsCachedSize, true);
        }
        return true;
    }

    @Override
    public final boolean onTabSelected(MenuBuilder adInfo1) {
        // The root menu itself is refused. For a submenu, its item id is recorded in openSubMenuId
        // before the callback is asked, and with no callback the result is false.
        if (adInfo1 == ((ActionMenuHost) delegate).menu) {
            return false;
        }
        ((ActionMenuHost) delegate).openSubMenuId = ((SubMenuBuilder) adInfo1).item.id;
        MenuCallback read = ((ActionMenuHost) delegate).callback;
        return read != null ? read.onTabSelected(adInfo1) : false;
    }

    @Override
    public final void h(Object adInfo1) {
        androidx.activity.result.b_2 customPosition = (androidx.activity.result.b_2) adInfo1;
        // pollLast takes the most recent pending record off C_3, so results are matched last in,
        // first out; an empty queue only logs a warning.
        androidx.fragment.app.H_2 customActionBarButton = (androidx.fragment.app.H_2) ((K_2) delegate).C_3.pollLast();
        if (customActionBarButton == null) {
            StringBuilder canableSquiggly = new StringBuilder();
            canableSquiggly.append("No Activities were started for result for ");
            canableSquiggly.append(this);
            Log.w("FragmentManager", canableSquiggly.toString());
            return;
        }
        FragmentRegistry appUsableArea = ((K_2) delegate).c;
        String maichseat = customActionBarButton.q;
        // The record's q value is the key for finding the fragment; when nothing matches, the
        // result is dropped with a warning.
        u_2 flashvalue = appUsableArea.findByWho(maichseat);
        if (flashvalue != null) {
            flashvalue.w(customActionBarButton.r, customPosition.q, customPosition.r);
            return;
        }
        StringBuilder maichelevationcorrelationlength = new StringBuilder();
        maichelevationcorrelationlength.append("Activity result delivered for unknown Fragment ");
        maichelevationcorrelationlength.append(maichseat);
        Log.w("FragmentManager", maichelevationcorrelationlength.toString());
    }

    @Override
    public final InsetsWrapper onApplyWindowInsets(View adInfo1, InsetsWrapper maichtemplate) {
        CoordinatorLayout maichspatiality = (CoordinatorLayout) this.delegate;
        // Work happens only when the insets differ from those already stored, so repeated
        // identical dispatches cause no relayout.
        if (!Objects.equals(maichspatiality.D, maichtemplate)) {
            maichspatiality.D = maichtemplate;
            int measuredHeight = maichtemplate.getTopInset();
            boolean useAutosize = measuredHeight > 0;
            // A positive top inset sets E, and the layout skips drawing only when it has neither
            // such an inset nor a background. For example, a top inset of 24 keeps drawing on.
            maichspatiality.E = useAutosize;
            maichspatiality.setWillNotDraw(!useAutosize && maichspatiality.getBackground() == null);
            InsetsImpl measuredSpec = maichtemplate.impl;
            if (!measuredSpec.isConsumed()) {
                int childCount = maichspatiality.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = maichspatiality.getChildAt(i);
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null && measuredSpec.isConsumed()) {
                        break;
                    }
                }
            }
            maichspatiality.requestLayout();
        }
        // The insets are returned unchanged; this listener does not consume them.
        return maichtemplate;
    }

    public final void addAdMobExtras(Bundle customTransitionManager) {
        AdRequestOptions options = (AdRequestOptions) this.delegate;
        String name = AdMobAdapter.class.getName();
        // The bundle is stored under the adapter class's full name. If it carries _emulatorLiveAds
        // set to true, the test device added by the type 29 constructor is removed.
        options.networkExtras.putBundle(name, customTransitionManager);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && customTransitionManager.getBoolean("_emulatorLiveAds")) {
            ((AdRequestOptions) this.delegate).testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    public final void clearStore() {
        // Type 3 holds a SparseArray. Every other type is treated as a Map, such as the HashMap of
        // type 24.
        switch (type) {
            case 3:
                ((SparseArray) delegate).clear();
                return;
            default:
                ((Map) delegate).clear();
                return;
        }
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createFetcher(Uri canvas) {
        // delegate must be a ContentResolver, and each call makes a new fetcher for the given Uri.
        return new com.bumptech.glide.load.data.o_2((ContentResolver) delegate, canvas, 1);
    }

    @Override
    public final int getCount(Object adInfo1) {
        // Returns the entry's weight; isEnabled below returns its italic flag, so the two style
        // reads come straight from the FontEntry.
        return ((FontEntry) adInfo1).weight;
    }

    @Override
    public final Object createDigest() {
        switch (this.type) {
            case 20:
                ComponentSet adInfo1 = (ComponentSet) this.delegate;
                // Type 20 builds an EngineJob from the seven ComponentSet slots in order, the
                // first four as executors. Any other type returns a new SHA-256 digest holder on
                // each call.
                return new EngineJob((TaskExecutor) adInfo1.first, (TaskExecutor) adInfo1.second, (TaskExecutor) adInfo1.third, (TaskExecutor) adInfo1.fourth, (JobListener) adInfo1.fifth, (ResourceListener) adInfo1.sixth, (ObjectPool) adInfo1.seventh);
            default:
                try {
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException ignored) {
                    // NoSuchAlgorithmException is a checked exception, so it is rethrown unchecked
                    // to fit the method signature.
                    throw new RuntimeException(ignored);
                }
        }
    }

    @Override
    public final DataLoader createLoader(LoaderRegistry adInfo1) {
        switch (type) {
            case 23:
                // Type 23 wraps the ConverterAdapter made in the (int, int) constructor; other
                // types return a loader that uses this holder as its factory.
                return new ConvertingLoader(((ConverterAdapter) delegate), 1);
            default:
                return new UriModelLoader(this);
        }
    }

    @Override
    public final boolean isEnabled(Object maichtemplate) {
        return ((FontEntry) maichtemplate).italic;
    }

    public final Set getSynchronizedSet() {
        // The lock covers only the wrapping, and the returned view is live, so later changes to
        // the set show in it. LibraryVersionInfo.getVersions locks the same set.
        synchronized ((Set) delegate) {
            return Collections.unmodifiableSet((Set) delegate);
        }
    }

    public final K_2 getFragmentManager() {
        return ((w_2) delegate).t;
    }

    public final void executePendingTransactions() {
        ((w_2) delegate).t.L();
    }

    @Override
    public final String toString() {
        switch (type) {
            case 27:
                StringBuilder deviceInfoRoundtrip = new StringBuilder();
                deviceInfoRoundtrip.append(super.toString());
                deviceInfoRoundtrip.append("{fragment=");
                // Type 27 appends the delegate in braces after the default identity string.
                deviceInfoRoundtrip.append((com.bumptech.glide.manager.u_2) delegate);
                deviceInfoRoundtrip.append("}");
                return deviceInfoRoundtrip.toString();
            default:
                return super.toString();
        }
    }

    public final long readUnsignedInt() {
        // Reads four bytes big-endian and masks off the sign, so bytes FF FF FF FF give 4294967295
        // rather than -1; the position moves forward by four.
        return ((ByteBuffer) delegate).getInt() & 4294967295L;
    }

    public final void skipBytes(int maichruntimevalues) {
        ByteBuffer instance = (ByteBuffer) delegate;
        Buffer buffer = instance;
        // Moves the position by a relative count, and a negative count moves it back. Going
        // outside the range from 0 to the limit throws IllegalArgumentException.
        buffer.position(((ByteBuffer) instance).position() + maichruntimevalues);
    }
}
