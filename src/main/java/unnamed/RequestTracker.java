/*
 * Keeps a map of tracked entries, each tied to a window index and an optional RequestKey, and
 * finds or creates the entry that matches each incoming request. findOrCreate is the one lookup
 * used by resolveKey, onRequestStart and updateTarget, and it also gives unsequenced entries a
 * sequence number. currentKey names the current entry and lastSeenId the last sequence passed to
 * markSeen; together they set the lowest sequence still accepted.
 */
package unnamed;

import androidx.media3.common.Timeline;

import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

public final class RequestTracker {
   public final Timeline.Window keyGenerator = new Timeline.Window();
   /**
    * Scratch period reused as the output of each getPeriodByUid call, so every call overwrites the
    * previous result.
    */
   public final Timeline.Period sessionStore = new Timeline.Period();
   public final HashMap entries = new HashMap();
   public Timeline policy;
   /**
    * Must be set before updateTarget runs: its first statement calls getClass() on this field,
    * which throws NullPointerException when it is null.
    */
   public PlaybackMetricsSession listener;
   /**
    * Starts at -1; when the current entry has no sequence, lastSeenId + 1 is the lowest sequence
    * accepted, so after markSeen records 4 the floor is 5.
    */
   public long lastSeenId;
   /**
    * Null at start and after markSeen; HashMap accepts a null key, so lookups with it return null
    * and count as no current entry.
    */
   public String currentKey;
   public static final IdSupplier DEFAULT_ENTRY = new IdSupplier(0);
   public static final Random RANDOM = new Random();

   public RequestTracker() {
      this.policy = Timeline.EMPTY;
      this.lastSeenId = -1L;
   }

   /**
    * Only an entry that has a sequence and is marked created updates lastSeenId, but the current
    * key is cleared in every case.
    */
   public final void markSeen(TrackedEntry entry) {
      if (entry.sequenceNumber != -1 && entry.created) {
         this.lastSeenId = entry.sequenceNumber;
      }

      this.currentKey = null;
   }

   // Returns the best matching tracked entry, creating and storing a new one when nothing matches.
   public final TrackedEntry findOrCreate(int windowIndex, RequestKey mediaPeriodInfo) {
      TrackedEntry closestEntry = null;
      long closestIdDiff = Long.MAX_VALUE;

      for (TrackedEntry testEntry : (Collection<TrackedEntry>) this.entries.values()) {
         long testId = testEntry.sequenceNumber;
         RequestKey testMediaPeriodId = testEntry.requestKey;
         // An unsequenced entry in the same window adopts the request's sequence only if it is not
         // below its tracker's floor (current entry's sequence, else lastSeenId + 1): with
         // lastSeenId 4 and no current entry, sequence 3 is not adopted and 6 is.
         if (testId == -1L && windowIndex == testEntry.windowIndex && mediaPeriodInfo != null) {
            long mediaPeriodId = mediaPeriodInfo.sequenceNumber;
            Long currentPosition = null;
            TrackedEntry currentMediaPeriodInfo = (TrackedEntry) testEntry.tracker.entries.get(testEntry.tracker.currentKey);
            if (currentMediaPeriodInfo != null && currentMediaPeriodInfo.sequenceNumber != -1L) {
               currentPosition = currentMediaPeriodInfo.sequenceNumber;
            }

            long currentPositionInMillis;
            if (currentPosition == null) {
               currentPositionInMillis = testEntry.tracker.lastSeenId + 1L;
            } else {
               currentPositionInMillis = currentPosition;
            }

            if (mediaPeriodId >= currentPositionInMillis) {
               testEntry.sequenceNumber = mediaPeriodId;
            }
         }

         boolean eventMatch;
         // With a sequenced request, a keyless entry matches on sequence unless the request is
         // grouped, and a keyed entry must agree on sequence, groupIndex and indexInGroup; without
         // a sequence only the window index counts.
         if (mediaPeriodInfo != null && mediaPeriodInfo.sequenceNumber != -1L) {
            long mediaPeriodId2 = mediaPeriodInfo.sequenceNumber;
            if (testMediaPeriodId == null) {
               eventMatch = !mediaPeriodInfo.isGrouped() && mediaPeriodId2 == testEntry.sequenceNumber;
            } else {
               long mediaPeriodId1 = testMediaPeriodId.sequenceNumber;
               eventMatch = mediaPeriodId2 == mediaPeriodId1 && mediaPeriodInfo.groupIndex == testMediaPeriodId.groupIndex && mediaPeriodInfo.indexInGroup == testMediaPeriodId.indexInGroup;
            }
         } else {
            eventMatch = windowIndex == testEntry.windowIndex;
         }

         if (eventMatch) {
            long entryId = testEntry.sequenceNumber;
            // Lower sequences win: matches at 7 then 5 leave 5. An unsequenced match (-1) is
            // always taken and drops closestIdDiff to -1, so later sequenced matches are skipped.
            // On a tie the later entry wins only if both carry a request key.
            if (entryId != -1L && entryId >= closestIdDiff) {
               if (entryId == closestIdDiff) {
                  String fallbackKey = Formatter.DEFAULT_TEXT;
                  if (closestEntry.requestKey != null && testMediaPeriodId != null) {
                     closestEntry = testEntry;
                  }
               }
               continue;
            }

            closestEntry = testEntry;
            closestIdDiff = entryId;
         }
      }

      // Nothing matched, so a new entry for this window and request is stored under a fresh key.
      if (closestEntry == null) {
         String newKey = (String) DEFAULT_ENTRY.get();
         closestEntry = new TrackedEntry(this, newKey, windowIndex, mediaPeriodInfo);
         this.entries.put(newKey, closestEntry);
      }

      return closestEntry;
   }

   /**
    * Converts the request's period uid to its window index through the given timeline, then
    * returns the id of the matching entry, creating one if needed.
    */
   public final synchronized String resolveKey(Timeline timeline, RequestKey mediaPeriodInfo) {
      TrackedEntry entry = this.findOrCreate(timeline.getPeriodByUid(mediaPeriodInfo.uid, this.sessionStore).windowIndex, mediaPeriodInfo);
      return entry.id;
   }

   public final void onRequestStart(FormatSnapshot snapshot) {
      Timeline timeline = snapshot.timeline;
      int windowIndex = snapshot.windowIndex;
      RequestKey mediaPeriodId = snapshot.mediaPeriodId;
      TrackedEntry copy;
      // For an empty timeline the current entry, if any, is marked seen, which clears currentKey;
      // with no current key nothing happens.
      if (timeline.isEmpty()) {
         if (this.currentKey != null) {
            TrackedEntry removed = (TrackedEntry)this.entries.get(this.currentKey);
            Objects.requireNonNull(removed);
            this.markSeen(removed);
            return;
         }
      } else {
         TrackedEntry prevEntry = (TrackedEntry)this.entries.get(this.currentKey);
         copy = this.findOrCreate(windowIndex, mediaPeriodId);
         this.currentKey = copy.id;
         this.updateTarget(snapshot);
         // For a grouped request an entry for a key built from the same sequence and uid is also
         // found or created, unless the previous current entry already had the same sequence,
         // groupIndex and indexInGroup.
         if (mediaPeriodId != null) {
            long sequence = mediaPeriodId.sequenceNumber;
            if (mediaPeriodId.isGrouped()) {
               if (prevEntry != null && prevEntry.sequenceNumber == sequence) {
                  RequestKey prevKey = prevEntry.requestKey;
                  if (prevKey != null && prevKey.groupIndex == mediaPeriodId.groupIndex && prevKey.indexInGroup == mediaPeriodId.indexInGroup) {
                     return;
                  }
               }
               this.findOrCreate(windowIndex, new RequestKey(sequence, mediaPeriodId.uid));
               this.listener.getClass();
            }
         }
      }
   }

   public final synchronized void updateTarget(FormatSnapshot snapshot) {
      this.listener.getClass();
      // Nothing is tracked for an empty timeline.
      if (snapshot.timeline.isEmpty()) {
         return;
      }
      if (snapshot.mediaPeriodId != null) {
         // A sequenced request below the floor is ignored: with a current entry at sequence 8, a
         // request at 6 returns here.
         long adGroupToRetain = snapshot.mediaPeriodId.sequenceNumber;
         if (adGroupToRetain != -1L) {
            TrackedEntry processedParentEntry = (TrackedEntry)this.entries.get(this.currentKey);
            long nextPeriod =
                processedParentEntry == null || processedParentEntry.sequenceNumber == -1L
                    ? this.lastSeenId + 1
                    : processedParentEntry.sequenceNumber;
            if (adGroupToRetain < nextPeriod) {
               return;
            }
         }
         TrackedEntry processedParentEntry = (TrackedEntry)this.entries.get(this.currentKey);
         if (processedParentEntry != null
             && processedParentEntry.sequenceNumber == -1L
             && processedParentEntry.windowIndex != snapshot.windowIndex) {
            return;
         }
      }
      TrackedEntry currentTrackedItem = this.findOrCreate(snapshot.windowIndex, snapshot.mediaPeriodId);
      if (this.currentKey == null) {
         this.currentKey = currentTrackedItem.id;
      }
      if (snapshot.mediaPeriodId != null && snapshot.mediaPeriodId.isGrouped()) {
         RequestKey mediaPeriodId = snapshot.mediaPeriodId;
         RequestKey adMediaPeriodId =
             new RequestKey(
                 mediaPeriodId.uid,
                 mediaPeriodId.sequenceNumber,
                 snapshot.mediaPeriodId.groupIndex);
         TrackedEntry adTrackedItem = this.findOrCreate(snapshot.windowIndex, adMediaPeriodId);
         // created guards a one-time step, so each entry is marked once however often updateTarget
         // sees it.
         if (!adTrackedItem.created) {
            adTrackedItem.created = true;
            snapshot.timeline.getPeriodByUid(snapshot.mediaPeriodId.uid, sessionStore);
            sessionStore.getAdGroupTimeUs(snapshot.mediaPeriodId.groupIndex);

            Math.max(
                0L,
                Formatter.toMillis(0L)
                    + Formatter.toMillis(sessionStore.positionInWindowUs));

            listener.getClass();
          }
      }
      if (!currentTrackedItem.created) {
          currentTrackedItem.created = true;

          listener.getClass();
      }
      // active is set before notifying, so onSessionActive fires at most once per entry and only
      // for the current one.
      if (currentTrackedItem.id.equals(this.currentKey) && !currentTrackedItem.active) {
          currentTrackedItem.active = true;

          listener.onSessionActive(snapshot, currentTrackedItem.id);

      }
   }
}
