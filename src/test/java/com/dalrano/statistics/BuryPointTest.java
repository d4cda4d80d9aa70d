/*
 * Registers a provider for the authority of the agent's event URI, reports one click through
 * BuryPointUtil, and then waits for a flushed batch that names that click. The provider and the
 * test share only the static queue. The provider is registered before the click so that the
 * agent's insert has somewhere to land.
 */
package com.dalrano.statistics;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.wt.funbox.util.BuryPointUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A click the app reports through BuryPointUtil reaches the statistics agent, which hands it on to
 * the statistics service's provider.
 */
@RunWith(RobolectricTestRunner.class)
public class BuryPointTest {
    /**
     * Static because Robolectric creates the provider instance itself. A blocking queue lets the
     * test wait for each inserted batch for a bounded time.
     */
    private static final LinkedBlockingQueue<String> sInserted = new LinkedBlockingQueue<>();

    /** The statistics service's side: keeps the events the agent flushes to it. */
    public static class StatisticsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Keeps only the "events" value. String.valueOf turns a missing value into the text
            // "null" rather than throwing.
            sInserted.add(String.valueOf(values.get("events")));
            // The row id is the queue size after the add, so the first insert returns the URI with
            // /1 appended.
            return ContentUris.withAppendedId(uri, sInserted.size());
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void clickReachesTheStatisticsAgent() throws Exception {
        // Registered under the authority of the agent's event URI, so the agent's inserts resolve
        // to this provider.
        Robolectric.setupContentProvider(StatisticsProvider.class, WTClickAgentImpl.URI_EVENT.getAuthority());

        BuryPointUtil.burySingleClick(BuryPointUtil.TEXT_INPUT_SAVE_BTN_EVENT);

        boolean found = false;
        String events;
        // Each poll waits up to five seconds. The loop skips batches that lack the event, stops at
        // the first one that has it, and ends with found false when a poll times out and returns
        // null.
        while (!found && (events = sInserted.poll(5, TimeUnit.SECONDS)) != null) {
            // Matches the literal fragment "eventId":"<id>", so a batch serialised with spaces
            // around the colon would not match.
            found = events.contains("\"eventId\":\"" + BuryPointUtil.TEXT_INPUT_SAVE_BTN_EVENT + "\"");
        }
        assertTrue(found);
    }
}
