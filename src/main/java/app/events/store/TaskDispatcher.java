/*
 * Packs several unrelated callbacks into one class that chooses its behaviour from the integer
 * kind given at construction, reading its three object slots according to that kind. As a database
 * function, kinds 6, 7 and 8 maintain the events table, insert one event with its context, chunks
 * and metadata, and rebuild persisted events from a cursor; any other kind turns dropped-event
 * rows into a ClientMetrics summary. As a menu listener it routes toolbar clicks from five screens
 * to other screens. As a transactional unit it stores one event and then schedules delivery; as a
 * task continuation it either activates a newer config snapshot or opens a connection once two
 * prerequisite tasks succeed.
 */
package app.events.store;

import builders.EventBuilder;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.selrito.daily.biblewords.BibleWords;
import com.selrito.daily.favourites.FavBibleWord;
import com.selrito.daily.notificationalarm.AddAlarm;
import com.selrito.daily.notificationalarm.AddAlarm_Premium;
import com.selrito.daily.notificationalarm.NotificationReminder;
import com.selrito.daily.premium.RemoveAds;
import com.selrito.daily.privacypolicy.PrivacyPolicy;

import app.consent.SplashBase;

import privacy.ActivityHelper;

import records.EventRecordBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tasks.Task;
import tasks.TaskFunction;
import tasks.TaskResult;

import transport.EncodedPayload;
import transport.EventData;
import transport.TransportContext;

import metrics.ClientMetrics;
import metrics.DropReason;
import metrics.DroppedEventCount;
import metrics.GlobalMetrics;
import metrics.LogSourceMetrics;
import metrics.StorageMetrics;
import metrics.TimeWindow;

import persistence.CursorReader;
import persistence.EventStoreOp;
import persistence.LastUploadReader;
import persistence.PersistedEvent;
import persistence.SQLiteConfig;
import persistence.SQLiteEventStore;

import scheduling.EventContext;
import navigation.DbFunction;
import uploader.DroppedEventRecorder;
import uploader.WorkScheduler;
import sync.Transactional;
import payload.Encoding;
import payload.Priority;
import time.Clock;
import mapping.PriorityMapper;

import config.ActivationCallback;
import config.ConfigError;
import config.ConfigFetcher;
import realtime.ConfigHttpClient;
import realtime.ConfigSnapshot;
import installations.InstallationToken;
import taskutil.CompletedTasks;
import grouping.KeyedListBuilder;
import versioning.TaggedHolder;
import mappers.BlobMapper;
import screens.ScreenLauncher;
import text.StringUtils;

import androidx.fragment.app.FlagLookup;

import com.bumptech.glide.LogUtil;

/**
 * The implemented interface chosen by the caller decides which method runs, and kind then picks
 * the branch within it, so the slot types must match the pairing the caller intends or the casts
 * fail.
 */
public final class TaskDispatcher implements DbFunction, Transactional, EventStoreOp, TaskFunction {

	/**
	 * No checks happen here; a wrong kind or a mistyped slot surfaces only as a ClassCastException
	 * when the callback later fires.
	 */
	public TaskDispatcher(final Object target, final Object arg1, final Object arg2, final int kind) {
		this.kind = kind;
		this.target = target;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public final Object apply(final Object o) {
		final DropReason cacheFull = DropReason.CACHE_FULL;
		// One shared Integer zero is reused for next_request_ms and num_attempts in the inserted
		// rows.
		final Integer zero = 0;
		final Object arg2 = this.arg2;
		final Object arg1 = this.arg1;
		final SQLiteEventStore store = (SQLiteEventStore) this.target;
		switch (kind) {
			case 6: {
				final String statement = (String) arg1;
				final String query = (String) arg2;
				final SQLiteDatabase database = (SQLiteDatabase) o;
				// The caller's statement runs before the query, so the CursorReader sees rows as
				// that statement left them.
				database.compileStatement(statement).execute();
				SQLiteEventStore.tryWithCursor(database.rawQuery(query, null), new CursorReader(store, 2));
				// The delete comes after the reader has consumed the query, so rows with 16 or
				// more attempts are still visible to it and only then removed.
				database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
				return null;
			}
			// Returns the new event row id, or -1 when the store is already at its size limit and
			// the event is recorded as dropped instead.
			case 7: {
				final EventData event = (EventData) arg1;
				final TransportContext context = (TransportContext) arg2;
				final SQLiteDatabase database = (SQLiteDatabase) o;
				final long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
				// Database size is page_size times page_count; for example 4096-byte pages times
				// 250 pages gives 1,024,000 bytes.
				final long size = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
				final SQLiteConfig config = store.config;
				final Long result;
				// The check uses the size before this insert, so a store just under the limit
				// still accepts one more event even if that pushes it over.
				if (size >= config.maxStorageSizeInBytes) {
					// The drop is counted for the event's transport name with reason CACHE_FULL,
					// one event at a time.
					store.inTransaction(new DroppedEventRecorder(1L, event.transportName, cacheFull));
					result = -1L;
				}
				else {
					// An existing transport context row is reused; otherwise a new one is inserted
					// with next_request_ms 0 and its id becomes the event's context_id.
					final Long existingId = SQLiteEventStore.getTransportContextId(database, context);
					final long contextId;
					if (existingId != null) {
						contextId = existingId;
					}
					else {
						final ContentValues values = new ContentValues();
						values.put("backend_name", context.backendName);
						values.put("priority", Integer.valueOf(PriorityMapper.toInt(context.priority)));
						values.put("next_request_ms", zero);
						final byte[] extras = context.extras;
						if (extras != null) {
							// Extras are stored as Base64 text with flag 0, and the column is left
							// unset when the context has no extras.
							values.put("extras", Base64.encodeToString(extras, 0));
						}
						contextId = database.insert("transport_contexts", null, values);
					}
					final byte[] bytes = event.payload.bytes;
					final int maxBlobSize = config.maxBlobSizePerEvent;
					// A payload exactly equal to maxBlobSizePerEvent still counts as inline; only
					// longer payloads are split.
					final boolean inline = bytes.length <= maxBlobSize;
					final ContentValues values = new ContentValues();
					values.put("context_id", Long.valueOf(contextId));
					values.put("transport_name", event.transportName);
					values.put("timestamp_ms", Long.valueOf(event.eventMillis));
					values.put("uptime_ms", Long.valueOf(event.uptimeMillis));
					values.put("payload_encoding", event.payload.encoding.name);
					values.put("code", event.code);
					values.put("num_attempts", zero);
					values.put("inline", Boolean.valueOf(inline));
					// Non-inline events keep an empty byte array in the payload column, and the
					// real bytes live only in event_payloads.
					values.put("payload", inline ? bytes : new byte[0]);
					final long eventId = database.insert("events", null, values);
					if (!inline) {
						// Payloads above the blob limit are stored in numbered chunks.
						final int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
						// Example with 2500 bytes and a 1000-byte limit: chunkCount is ceil(2.5) =
						// 3, giving ranges 0 to 1000, 1000 to 2000 and 2000 to 2500, with sequence
						// numbers starting at 1.
						for (int sequence = 1; sequence <= chunkCount; sequence++) {
							final byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.length));
							final ContentValues chunkValues = new ContentValues();
							chunkValues.put("event_id", Long.valueOf(eventId));
							chunkValues.put("sequence_num", Integer.valueOf(sequence));
							chunkValues.put("bytes", chunk);
							database.insert("event_payloads", null, chunkValues);
						}
					}
					// Each metadata entry becomes its own event_metadata row tied to the new event
					// id; an empty map adds no rows.
					for (Iterator iterator = Collections.unmodifiableMap(event.metadata).entrySet().iterator(); iterator.hasNext();) {
						final Map.Entry entry = (Map.Entry) iterator.next();
						final ContentValues metadataValues = new ContentValues();
						metadataValues.put("event_id", Long.valueOf(eventId));
						metadataValues.put("name", (String) entry.getKey());
						metadataValues.put("value", (String) entry.getValue());
						database.insert("event_metadata", null, metadataValues);
					}
					result = eventId;
				}
				return result;
			}
			// Appends one PersistedEvent per cursor row to the caller's list, in cursor order, all
			// tagged with the same transport context.
			case 8: {
				final List list = (List) arg1;
				final TransportContext context = (TransportContext) arg2;
				final Cursor cursor = (Cursor) o;
				while (cursor.moveToNext()) {
					final long id = cursor.getLong(0);
					// Expected column order is id, transport name, timestamp, uptime, encoding,
					// payload, code, inline; changing the query's column list means changing these
					// indexes.
					final boolean inline = cursor.getInt(7) != 0;
					final EventRecordBuilder builder = new EventRecordBuilder(2);
					// The builder starts with an empty metadata map, and this branch does not read
					// event_metadata.
					builder.metadata = new HashMap<>();
					final String transportName = cursor.getString(1);
					// A null transport name aborts the whole read with an exception, leaving the
					// list with only the rows added before it.
					if (transportName == null) {
						throw new NullPointerException("Null transportName");
					}
					builder.transportName = transportName;
					builder.eventMillis = cursor.getLong(2);
					builder.uptimeMillis = cursor.getLong(3);
					final String encodingName = cursor.getString(4);
					// A null encoding column falls back to the store's default encoding instead of
					// failing.
					final Encoding encoding = encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new Encoding(encodingName);
					if (inline) {
						builder.setEncodedPayload(new EncodedPayload(encoding, cursor.getBlob(5)));
					}
					else {
						// Chunks are fetched by event id and sorted by sequence_num, so they come
						// back in the order case 7 wrote them before BlobMapper turns them into
						// the payload bytes.
						builder.setEncodedPayload(new EncodedPayload(encoding,
								(byte[]) SQLiteEventStore.tryWithCursor(store.getDatabase()
										.query("event_payloads", new String[]{"bytes"}, "event_id = ?",
												new String[]{String.valueOf(id)}, null, null, "sequence_num"), new BlobMapper(24))));
					}
					// The code stays unset on the builder when the column is NULL; it is not
					// forced to 0.
					if (!cursor.isNull(6)) {
						builder.code = cursor.getInt(6);
					}
					final EventData event = builder.build();
					list.add(new PersistedEvent(id, context, event));
				}
				return null;
			}
			// Groups dropped-event counts by log source into the caller's map, then adds a time
			// window, storage usage and the app namespace to the EventBuilder and returns the
			// built ClientMetrics.
			default: {
				final Map map = (Map) arg1;
				final EventBuilder metrics = (EventBuilder) arg2;
				final Cursor cursor = (Cursor) o;
				while (cursor.moveToNext()) {
					final String logSource = cursor.getString(0);
					final int reasonCode = cursor.getInt(1);
					// Reason codes map as 0 unknown, 1 too old, 2 cache full, 3 payload too big, 4
					// retries, 5 invalid payload, 6 server error; any other value is logged and
					// kept as REASON_UNKNOWN.
					DropReason reason = DropReason.REASON_UNKNOWN;
					if (reasonCode != 0) {
						if (reasonCode == 1) {
							reason = DropReason.MESSAGE_TOO_OLD;
						}
						else if (reasonCode == 2) {
							reason = cacheFull;
						}
						else if (reasonCode == 3) {
							reason = DropReason.PAYLOAD_TOO_BIG;
						}
						else if (reasonCode == 4) {
							reason = DropReason.MAX_RETRIES_REACHED;
						}
						else if (reasonCode == 5) {
							reason = DropReason.INVALID_PAYLOD;
						}
						else if (reasonCode == 6) {
							reason = DropReason.SERVER_ERROR;
						}
						else {
							LogUtil.logFormatted(reasonCode, "SQLiteEventStore",
									"%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
						}
					}
					final long count = cursor.getLong(2);
					// Several rows with the same log source add several entries to one list rather
					// than being summed; because the map is supplied by the caller, entries
					// already in it are kept and extended.
					if (!map.containsKey(logSource)) {
						map.put(logSource, new ArrayList<>());
					}
					((List) map.get(logSource)).add(new DroppedEventCount(count, reason));
				}
				// Every map entry, including any the caller put in beforehand, becomes one
				// LogSourceMetrics added to the builder's source list.
				for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
					final KeyedListBuilder builder = new KeyedListBuilder(15);
					builder.key = (String) entry.getKey();
					builder.items = (List) entry.getValue();
					final LogSourceMetrics sourceMetrics = new LogSourceMetrics((String) builder.key, Collections.unmodifiableList((List) builder.items));
					((List) metrics.sourceMetrics).add(sourceMetrics);
				}
				// The clock reading is passed to LastUploadReader along with the last upload time,
				// so the window's end comes from this call time.
				final long now = ((Clock) store.clock).getTime();
				final SQLiteDatabase database = store.getDatabase();
				// The read is wrapped in its own begin and end transaction and marked successful
				// only if the reader returns without throwing.
				database.beginTransaction();
				TimeWindow window;
				try {
					window = (TimeWindow) SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
							new String[0]), new LastUploadReader(1, now));
					database.setTransactionSuccessful();
				}
				finally {
					database.endTransaction();
				}
				metrics.timeWindow = window;
				final TaggedHolder holder = new TaggedHolder(28, 0);
				final long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
				final long size = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
				final SQLiteConfig defaults = SQLiteConfig.DEFAULT;
				// Storage usage is the same page_size times page_count product as in case 7, but
				// the reported limit is taken from SQLiteConfig.DEFAULT, not the store's own
				// config.
				holder.value = new StorageMetrics(size, defaults.maxStorageSizeInBytes);
				metrics.globalMetrics = new GlobalMetrics((StorageMetrics) holder.value);
				metrics.appNamespace = (String) store.namespaceSupplier.get();
				// Source metrics are wrapped unmodifiable, so callers of the result cannot add to
				// the list this branch built.
				return new ClientMetrics((TimeWindow) metrics.timeWindow, Collections.unmodifiableList((List) metrics.sourceMetrics), (GlobalMetrics) metrics.globalMetrics,
						(String) metrics.appNamespace);
			}
		}
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		// Used only by the default branch, where it stays the favourites screen unless the
		// reminder item changes it before the shared launch below.
		Class destination = FavBibleWord.class;
		switch (kind) {
			// Kind 0 is the favourites screen; its slots hold the activity, the ActivityHelper
			// whose mode drives the popup, and the preferences passed on to the popup listener.
			case 0: {
				final FavBibleWord word = (FavBibleWord) this.target;
				final ActivityHelper helper = (ActivityHelper) this.arg1;
				final SharedPreferences preferences = (SharedPreferences) this.arg2;
				final int itemId = item.getItemId();
				if (itemId == 2131362105) {
					ScreenLauncher.openFromFavourites(word, SplashBase.class, 0, 0);
				}
				else if (itemId == 2131361903) {
					// Shows the interstitial flow only when the account type matches "free", the
					// named flag reads "on" and the network is available; if any test fails the
					// screen opens directly.
					if (StringUtils.equalsIgnoreCase(word.accountType, "free", true) && FlagLookup.hasValue(word.adConfig, "Favorite_verses_inter_23", "on") && word.isNetworkAvailable()) {
						word.showInterstitialThenOpen("verses");
					}
					else {
						ScreenLauncher.openFromFavourites(word, BibleWords.class, 0, 0);
					}
				}
				else if (itemId != 2131361901) {
					if (itemId != 2131361902) {
						if (itemId == 2131362322) {
							if (StringUtils.equalsIgnoreCase(word.accountType, "free", true) && FlagLookup.hasValue(word.adConfig, "Favorite_premium_inter_23", "on") && word.isNetworkAvailable()) {
								word.showInterstitialThenOpen("premium");
								return true;
							}
							ScreenLauncher.openFromFavourites(word, RemoveAds.class, 0, 0);
							return true;
						}
						if (itemId == 2131362212) {
							final View viewById = word.findViewById(2131362212);
							final PopupMenu popupMenu = new PopupMenu(word, viewById);
							popupMenu.getMenuInflater().inflate(2131689474, popupMenu.getMenu());
							final MenuItem item2 = popupMenu.getMenu().findItem(2131361967);
							if (item2 != null) {
								// The popup item is visible only when the helper's mode is 2 or 3,
								// and the null check skips menus that lack it.
								item2.setVisible(helper.getMode() == 2 || helper.getMode() == 3);
							}
							// The nested listener gets the same index as this branch, so the
							// popup's clicks are routed for this same screen.
							popupMenu.setOnMenuItemClickListener(new MenuNavigationListener(word, preferences, 0));
							popupMenu.show();
							return true;
						}
						return false;
					}
					if (StringUtils.equalsIgnoreCase(word.accountType, "free", true) && FlagLookup.hasValue(word.adConfig, "Favorite_notification_inter_23", "on") && word.isNetworkAvailable()) {
						word.showInterstitialThenOpen("reminder");
					}
					else {
						ScreenLauncher.openFromFavourites(word, NotificationReminder.class, 0, 0);
					}
				}
				return true;
			}
			// Kinds 1 to 3 follow the same pattern for the alarm, premium alarm and reminder
			// screens, differing in the launcher, the flag key prefix and the field holding the
			// account type.
			case 1: {
				final AddAlarm t2 = (AddAlarm) this.target;
				final ActivityHelper l2 = (ActivityHelper) this.arg1;
				final SharedPreferences preferences = (SharedPreferences) this.arg2;
				final int itemId3 = item.getItemId();
				if (itemId3 == 2131362105) {
					ScreenLauncher.openFromAlarm(t2, SplashBase.class, 0, 0);
				}
				else if (itemId3 == 2131361903) {
					if (StringUtils.equalsIgnoreCase(t2.tag, "free", true) && FlagLookup.hasValue(t2.remoteConfig, "Notification_verses_inter_23", "on") && t2.isNetworkAvailable()) {
						t2.showInterstitialThenOpen("verses");
					}
					else {
						ScreenLauncher.openFromAlarm(t2, BibleWords.class, 0, 0);
					}
				}
				else if (itemId3 == 2131361901) {
					if (StringUtils.equalsIgnoreCase(t2.tag, "free", true) && FlagLookup.hasValue(t2.remoteConfig, "Notification_fav_inter_23", "on") && t2.isNetworkAvailable()) {
						t2.showInterstitialThenOpen("favourites");
					}
					else {
						ScreenLauncher.openFromAlarm(t2, FavBibleWord.class, 0, 0);
					}
				}
				else if (itemId3 != 2131361902) {
					if (itemId3 == 2131362322) {
						if (StringUtils.equalsIgnoreCase(t2.tag, "free", true) && FlagLookup.hasValue(t2.remoteConfig, "Notification_premium_inter_23", "on") && t2.isNetworkAvailable()) {
							t2.showInterstitialThenOpen("premium");
						}
						else {
							ScreenLauncher.openFromAlarm(t2, RemoveAds.class, 0, 0);
						}
					}
					else {
						if (itemId3 != 2131362212) {
							return false;
						}
						final View viewById2 = t2.findViewById(2131362212);
						final PopupMenu popupMenu3 = new PopupMenu(t2, viewById2);
						popupMenu3.getMenuInflater().inflate(2131689474, popupMenu3.getMenu());
						final MenuItem item3 = popupMenu3.getMenu().findItem(2131361967);
						// Hides the popup item for modes other than 2 or 3 and shows it for those
						// two, the same rule the other branches write as one expression.
						if (l2.getMode() != 2 && l2.getMode() != 3) {
							if (item3 != null) {
								item3.setVisible(false);
							}
						}
						else if (item3 != null) {
							item3.setVisible(true);
						}
						popupMenu3.setOnMenuItemClickListener(new MenuNavigationListener(t2, preferences, 1));
						popupMenu3.show();
					}
				}
				return true;
			}
			case 2: {
				final AddAlarm_Premium t3 = (AddAlarm_Premium) this.target;
				final ActivityHelper l3 = (ActivityHelper) this.arg1;
				final SharedPreferences preferences = (SharedPreferences) this.arg2;
				final int itemId4 = item.getItemId();
				if (itemId4 == 2131362105) {
					ScreenLauncher.openFromPremiumAlarm(t3, SplashBase.class, 0, 0);
				}
				else if (itemId4 == 2131361903) {
					if (StringUtils.equalsIgnoreCase(t3.buildFlavor, "free", true) && FlagLookup.hasValue(t3.remoteConfig, "Notification_verses_inter_23", "on") && t3.isNetworkAvailable()) {
						t3.showInterstitialThenOpen("verses");
					}
					else {
						ScreenLauncher.openFromPremiumAlarm(t3, BibleWords.class, 0, 0);
					}
				}
				else if (itemId4 == 2131361901) {
					if (StringUtils.equalsIgnoreCase(t3.buildFlavor, "free", true) && FlagLookup.hasValue(t3.remoteConfig, "Notification_fav_inter_23", "on") && t3.isNetworkAvailable()) {
						t3.showInterstitialThenOpen("favourites");
					}
					else {
						ScreenLauncher.openFromPremiumAlarm(t3, FavBibleWord.class, 0, 0);
					}
				}
				else if (itemId4 != 2131361902) {
					if (itemId4 == 2131362322) {
						if (StringUtils.equalsIgnoreCase(t3.buildFlavor, "free", true) && FlagLookup.hasValue(t3.remoteConfig, "Notification_premium_inter_23", "on") && t3.isNetworkAvailable()) {
							t3.showInterstitialThenOpen("premium");
						}
						else {
							ScreenLauncher.openFromPremiumAlarm(t3, RemoveAds.class, 0, 0);
						}
					}
					else {
						if (itemId4 != 2131362212) {
							return false;
						}
						final View viewById3 = t3.findViewById(2131362212);
						final PopupMenu popupMenu4 = new PopupMenu(t3, viewById3);
						popupMenu4.getMenuInflater().inflate(2131689474, popupMenu4.getMenu());
						final MenuItem item4 = popupMenu4.getMenu().findItem(2131361967);
						// b3 is only a holder for the visibility value; it is set and used only
						// when the item exists.
						boolean b3;
						if (l3.getMode() != 2 && l3.getMode() != 3) {
							if (item4 != null) {
								b3 = false;
								item4.setVisible(b3);
							}
						}
						else if (item4 != null) {
							b3 = true;
							item4.setVisible(b3);
						}
						popupMenu4.setOnMenuItemClickListener(new MenuNavigationListener(t3, preferences, 2));
						popupMenu4.show();
					}
				}
				return true;
			}
			// Reminder branch; it uses the reminder launcher and its popup listener gets index 3.
			case 3: {
				final NotificationReminder t4 = (NotificationReminder) this.target;
				final ActivityHelper l4 = (ActivityHelper) this.arg1;
				final SharedPreferences preferences = (SharedPreferences) this.arg2;
				final int itemId5 = item.getItemId();
				if (itemId5 == 2131362105) {
					ScreenLauncher.openFromReminder(t4, SplashBase.class, 0, 0);
				}
				else if (itemId5 == 2131361903) {
					if (StringUtils.equalsIgnoreCase(t4.accountType, "free", true) && FlagLookup.hasValue(t4.remoteConfig, "Notification_verses_inter_23", "on") && t4.isNetworkAvailable()) {
						t4.showInterstitialThenOpen("verses");
					}
					else {
						ScreenLauncher.openFromReminder(t4, BibleWords.class, 0, 0);
					}
				}
				else if (itemId5 == 2131361901) {
					if (StringUtils.equalsIgnoreCase(t4.accountType, "free", true) && FlagLookup.hasValue(t4.remoteConfig, "Notification_fav_inter_23", "on") && t4.isNetworkAvailable()) {
						t4.showInterstitialThenOpen("favourites");
					}
					else {
						ScreenLauncher.openFromReminder(t4, FavBibleWord.class, 0, 0);
					}
				}
				else if (itemId5 != 2131361902) {
					if (itemId5 == 2131362322) {
						if (StringUtils.equalsIgnoreCase(t4.accountType, "free", true) && FlagLookup.hasValue(t4.remoteConfig, "Notification_premium_inter_23", "on") && t4.isNetworkAvailable()) {
							t4.showInterstitialThenOpen("premium");
						}
						else {
							ScreenLauncher.openFromReminder(t4, RemoveAds.class, 0, 0);
						}
					}
					else {
						if (itemId5 != 2131362212) {
							return false;
						}
						final View viewById4 = t4.findViewById(2131362212);
						final PopupMenu popupMenu5 = new PopupMenu(t4, viewById4);
						popupMenu5.getMenuInflater().inflate(2131689474, popupMenu5.getMenu());
						final MenuItem item5 = popupMenu5.getMenu().findItem(2131361967);
						if (item5 != null) {
							item5.setVisible(l4.getMode() == 2 || l4.getMode() == 3);
						}
						popupMenu5.setOnMenuItemClickListener(new MenuNavigationListener(t4, preferences, 3));
						popupMenu5.show();
					}
				}
				return true;
			}
			// Any kind other than 0 to 3 is treated as the privacy screen, and here every known id
			// opens something, including favourites and reminders through the shared launch below.
			default: {
				final PrivacyPolicy t5 = (PrivacyPolicy) this.target;
				final ActivityHelper l5 = (ActivityHelper) this.arg1;
				final SharedPreferences preferences = (SharedPreferences) this.arg2;
				final int itemId6 = item.getItemId();
				if (itemId6 == 2131362105) {
					ScreenLauncher.openFromPrivacy(t5, SplashBase.class, 0, 0);
				}
				else if (itemId6 == 2131361903) {
					if (StringUtils.equalsIgnoreCase(t5.accountType, "free", true) && FlagLookup.hasValue(t5.adConfig, "Privacy_verses_inter_23", "on") && t5.isNetworkAvailable()) {
						t5.showInterstitialThen("verses");
					}
					else {
						ScreenLauncher.openFromPrivacy(t5, BibleWords.class, 0, 0);
					}
				}
				else {
					// If the interstitial conditions fail, control drops to the launch below with
					// destination still set to the favourites screen.
					if (itemId6 == 2131361901) {
						if (StringUtils.equalsIgnoreCase(t5.accountType, "free", true) && FlagLookup.hasValue(t5.adConfig, "Privacy_fav_inter_23", "on") && t5.isNetworkAvailable()) {
							t5.showInterstitialThen("favourites");
							return true;
						}
					}
					else {
						if (itemId6 != 2131361902) {
							if (itemId6 == 2131362322) {
								if (StringUtils.equalsIgnoreCase(t5.accountType, "free", true) && FlagLookup.hasValue(t5.adConfig, "Privacy_premium_inter_23", "on") && t5.isNetworkAvailable()) {
									t5.showInterstitialThen("premium");
									return true;
								}
								ScreenLauncher.openFromPrivacy(t5, RemoveAds.class, 0, 0);
								return true;
							}
							if (itemId6 == 2131362212) {
								final View viewById5 = t5.findViewById(2131362212);
								final PopupMenu popupMenu6 = new PopupMenu(t5, viewById5);
								popupMenu6.getMenuInflater().inflate(2131689474, popupMenu6.getMenu());
								final MenuItem item6 = popupMenu6.getMenu().findItem(2131361967);
								if (item6 != null) {
									item6.setVisible(l5.getMode() == 2 || l5.getMode() == 3);
								}
								popupMenu6.setOnMenuItemClickListener(new MenuNavigationListener(t5, preferences, 4));
								popupMenu6.show();
								return true;
							}
							return false;
						}
						if (StringUtils.equalsIgnoreCase(t5.accountType, "free", true) && FlagLookup.hasValue(t5.adConfig, "Privacy_notification_inter_23", "on") && t5.isNetworkAvailable()) {
							t5.showInterstitialThen("reminder");
							return true;
						}
						// The reminder item reuses the shared launch line, so only the destination
						// class changes here.
						destination = NotificationReminder.class;
					}
					ScreenLauncher.openFromPrivacy(t5, destination, 0, 0);
				}
				return true;
			}
		}
	}

	@Override
	public final Object execute() {
		final EventContext test = (EventContext) this.target;
		final TransportContext test2 = (TransportContext) this.arg1;
		final EventData test3 = (EventData) this.arg2;
		final SQLiteEventStore store = (SQLiteEventStore) test.eventStore;
		final Priority priority = test2.priority;
		final String transportName = test3.transportName;
		final String tag = LogUtil.makeTag("SQLiteEventStore");
		// Level 3 is Log.DEBUG, so the message string is built only when debug logging is on for
		// this tag.
		if (Log.isLoggable(tag, 3)) {
			Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + test2.backendName);
		}
		// The insert runs through a kind 7 dispatcher within the store's transaction; its result,
		// including -1 for a dropped event, is not checked before scheduling.
		store.inTransaction(new TaskDispatcher(store, test3, test2, 7));
		((WorkScheduler) test.workScheduler).schedule(test2, 1, false);
		return null;
	}

	@Override
	public final Object then(final Task test) {
		switch (kind) {
			// A new snapshot is activated only when the fetch succeeded with a result and the
			// active one is missing, failed or differs in snapshotTime; for example matching times
			// skip the write and yield FALSE.
			case 10: {
				final ConfigFetcher fetcher = (ConfigFetcher) this.target;
				final Task fetchedTask = (Task) this.arg1;
				final Task activatedTask = (Task) this.arg2;
				if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
					final ConfigSnapshot fetched = (ConfigSnapshot) fetchedTask.getResult();
					ConfigSnapshot activated;
					if (!activatedTask.isSuccessful() || (activated = (ConfigSnapshot) activatedTask.getResult()) == null || !fetched.snapshotTime.equals(activated.snapshotTime)) {
						final TaskResult putTask = fetcher.activatedCache.put(fetched);
						final ActivationCallback callback = new ActivationCallback(fetcher);
						// The returned task completes only after the cache write, with
						// ActivationCallback running on the fetcher's executor.
						return putTask.continueWith(fetcher.executor, callback);
					}
				}
				return CompletedTasks.forResult(Boolean.FALSE);
			}
			// The token task is checked before the ID task, so when both fail the reported error
			// is the token one.
			default: {
				final ConfigHttpClient client = (ConfigHttpClient) this.target;
				final Task tokenTask = (Task) this.arg1;
				final Task idTask = (Task) this.arg2;
				final ConfigError error;
				if (!tokenTask.isSuccessful()) {
					error = new ConfigError("Firebase Installations failed to get installation auth token for config update listener connection.",
							tokenTask.getException());
				}
				else {
					if (idTask.isSuccessful()) {
						HttpURLConnection connection;
						try {
							URL url;
							try {
								// The URL comes from the client's namespace; a malformed one is
								// logged and leaves url null.
								url = new URL(client.buildUrl(client.namespace));
							}
							catch (MalformedURLException e) {
								Log.e("FirebaseRemoteConfig", "URL is malformed");
								url = null;
							}
							// Opening the connection and setting its request headers share one try
							// block, so an IOException from either becomes a failed task carrying
							// a ConfigError.
							connection = (HttpURLConnection) url.openConnection();
							final String token = ((InstallationToken) tokenTask.getResult()).token;
							client.setRequestParams(connection, (String) idTask.getResult(), token);
						}
						catch (IOException e) {
							return CompletedTasks.forException(new ConfigError("Failed to open HTTP stream connection", e));
						}
						// On success the task holds the open HttpURLConnection, and the caller
						// takes it over.
						return CompletedTasks.forResult(connection);
					}
					error = new ConfigError("Firebase Installations failed to get installation ID for config update listener connection.",
							idTask.getException());
				}
				return CompletedTasks.forException(error);
			}
		}
	}

	/**
	 * Chosen once at construction and read by every branching method to pick its case.
	 */
	public final int kind;
	/**
	 * Main object for the chosen kind: a store, an activity, an EventContext or a config client.
	 */
	public final Object target;
	/**
	 * First kind-specific argument, such as a statement, an event, a result list, a map, a helper
	 * or a task.
	 */
	public final Object arg1;
	/**
	 * Second kind-specific argument, such as a query, a transport context, a metrics builder,
	 * preferences or a task.
	 */
	public final Object arg2;
}
