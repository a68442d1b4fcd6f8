/*
 * Multi-purpose callback whose behavior is chosen by kind and whose working object sits in target,
 * so each method casts target to the type its caller must supply. Kind 8 wraps a one-shot latch,
 * which onResult, onFailure and onFinished count down. In getValue, kind 0 reads a flag
 * configuration string from a bundle, and any other kind reads a two-column cursor into a map. The
 * remaining methods prune cache files, forward menu clicks, log analytics events and add window
 * insets to padding.
 */
package ads.mediation;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import collection.SmallArrayMap;
import compat.ViewCompat;
import compat.WindowInsetsCompat;
import events.WindowInsetsListener;
import layout.PaddingState;
import measurement.AnalyticsEventListener;
import measurement.AppMeasurementHolder;
import measurement.AppMeasurementService;
import measurement.EventLogger;
import navigation.MenuItemListener;
import navigation.MenuPresenterHolder;
import storage.CacheDirectory;
import tasks.OnCompleteListener;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import view.LogEventTask;
import view.MenuBuilder;
import view.MenuCallbackBase;
import widget.ActionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaggedCallback
  implements ValueSupplier, AnalyticsEventListener, OnSuccessListener, OnFailureListener, OnCompleteListener, ActionListener, MenuCallbackBase, WindowInsetsListener
{
  public Object target;
  public final int kind;
  public static TaggedCallback instance;

  public TaggedCallback()
  {
    this.kind = 8;
    this.target = new CountDownLatch(1);
  }

  public TaggedCallback(int length)
  {
    this.kind = length;
    // Any kind except 16 starts with an unset AtomicBoolean as its target, while kind 16 starts
    // with no target.
    if (length != 16) {
      this.target = new AtomicBoolean(false);
      return;
    }
    this.target = null;
  }

  public TaggedCallback(Object length, int part) {
    this.kind = part;
    this.target = length;
  }

  public TaggedCallback(SwipeDismissBehavior behavior)
  {
    // Kind 12 keeps no target: it clamps 0.1 and 0.6 into the range 0 to 1 and writes them, along
    // with zero, into the behavior's fields.
    this.kind = 12;
    behavior.getClass();
    behavior.f = Math.min(Math.max(0.0F, 0.1F), 1.0F);
    behavior.g = Math.min(Math.max(0.0F, 0.6F), 1.0F);
    behavior.d = 0;
  }

  public final Object getValue()
  {
    switch (this.kind) {
    case 0:
      // When the key is absent, the empty JSON object {} is returned instead.
      return ((ConfigHolder)this.target).extras.getString("flag_configuration", "{}");
    default:
      com.google.android.gms.internal.measurement.j1_2 query = (com.google.android.gms.internal.measurement.j1_2)this.target;
      Cursor cursor = query.a.query(query.b, com.google.android.gms.internal.measurement.j1_2.i, null, null, null);
      if (cursor == null)
      {
          // A null cursor and a cursor with no rows both give an empty immutable map.
          return Collections.emptyMap();
      }
      Map values;
      try
      {
        int j = cursor.getCount();
        // This early return still closes the cursor through the finally block.
        if (j == 0)
          return Collections.emptyMap();
        // Up to 256 rows go into the compact array map. Above that, a HashMap sized to the row
        // count with load factor 1.0 holds every row without resizing; for example, 300 rows get
        // capacity 512 and threshold 512.
        if (j <= 256)
          values = new SmallArrayMap(j);
        else {
          values = new HashMap(j, 1.0F);
        }
        while (cursor.moveToNext())
        {
          // Column 0 is the key and column 1 the value, and a repeated key keeps the value from
          // its last row.
          Object key = cursor.getString(0);
          values.put(key, cursor.getString(1));
        }
      }
      finally
      {
        cursor.close();
      }
      return values;
    }
  }

  public final void onResult(Object result)
  {
    switch (this.kind) {
      case 8:
          ((CountDownLatch)this.target).countDown();
          return;
      default:
          CacheDirectory cacheDirectory = (CacheDirectory)this.target;
          List keptNames = (List)result;
          // Example: with version 3, an unlisted file stamped 2 is deleted, while an unlisted file
          // stamped 3 or a listed file of any version is kept.
          int version = cacheDirectory.versionSource.getVersion();
          ArrayList files = cacheDirectory.listFiles();
          int count = files.size();
          // deletes files that are not kept and carry another version
          for (int k = 0; k < count; k++) {
            File file = (File)files.get(k);
            if ((!keptNames.contains(file.getName())) && (CacheDirectory.readVersion(file) != version))
              CacheDirectory.deleteFile(file);
          }
    }
  }

  public final void onMenuModeChange(MenuBuilder menu)
  {
  }

  public final boolean onMenuItemClick(MenuBuilder menu, MenuItem item)
  {
    MenuPresenterHolder holder = (MenuPresenterHolder)this.target;
    int version = MenuPresenterHolder.version;
    holder.getClass();
    MenuItemListener itemListener = ((MenuPresenterHolder)this.target).itemListener;
    // Returns true only when a listener exists and its onItemSelected returns false; with no
    // listener the result is false.
    return (itemListener != null) && (!itemListener.onItemSelected(item));
  }

  public final void onFailure(Exception exception)
  {
    ((CountDownLatch)this.target).countDown();
  }

  public final void onLogEvent(String appId, Bundle bundle)
  {
    // TextUtils.isEmpty treats a null app id and an empty one alike. Such events are not logged;
    // an error is reported only when the service's holder exists.
    if (TextUtils.isEmpty(appId)) {
      AppMeasurementHolder holder = ((AppMeasurementService)this.target).holder;
      if (holder != null) {
        EventLogger logger = holder.logger;
        AppMeasurementHolder.checkInitialized(logger);
        logger.errorLogger.log("_err", "AppId not known when logging event");
      }
    }
    else {
      ((AppMeasurementService)this.target).getExecutor().execute(new LogEventTask(this, appId, bundle));
    }
  }

  public final void onFinished() {
    ((CountDownLatch)this.target).countDown();
  }

  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, PaddingState padding)
  {
    // padding is changed in place, so the insets are added to whatever it already holds.
    padding.bottom += insets.getSystemWindowInsetBottom();
    WeakHashMap views = ViewCompat.transitionNames;
    boolean rtl;
    // Layout direction 1 is right-to-left.
    if (view.getLayoutDirection() == 1) {
      rtl = true;
    }
    else {
      rtl = false;
    }
    int left = insets.getSystemWindowInsetLeft();
    int right = insets.getSystemWindowInsetRight();
    
    // setPaddingRelative takes start and end, and in right-to-left layout the start is the right
    // side. Example: insets left 10 and right 0 in RTL add 0 to start and 10 to end.
    padding.left += (rtl ? right : left);
    padding.right += (rtl ? left : right);
    view.setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom);
    return insets;
  }
}
