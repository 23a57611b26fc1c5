/*
 * Media3 Subtitle built from WebVTT cues, whose event times are every cue start and end. The
 * constructor fills cueTimes pairwise, in the same order as the cue list, and keeps a sorted copy.
 * The three event-time methods answer from the sorted copy, while getCues reads the unsorted pairs
 * together with the list to find the cues active at a given time.
 */
package app.subtitle;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

final class CueTimeline implements Subtitle {
  private final List<WebvttCueInfo> cues;
  // start and end time of every cue, stored pairwise
  private final long[] cueTimes;
  /**
   * All start and end times in ascending order, with duplicates kept, so its length is twice the
   * cue count.
   */
  private final long[] sortedTimes;

  public CueTimeline(List<WebvttCueInfo> timedCues) {
    this.cues = Collections.unmodifiableList(new ArrayList<>(timedCues));
    this.cueTimes = new long[timedCues.size() * 2];

    for(int index = 0; index < timedCues.size(); ++index) {
      WebvttCueInfo timedCue = timedCues.get(index);
      int timeIndex = index * 2;
      long[] times = this.cueTimes;
      times[timeIndex] = timedCue.startTimeUs;
      times[timeIndex + 1] = timedCue.endTimeUs;
    }

    long[] times = this.cueTimes;
    this.sortedTimes = Arrays.copyOf(times, times.length);
    Arrays.sort(this.sortedTimes);
  }

  private static int compareByStart(WebvttCueInfo first, WebvttCueInfo second) {
    return Long.compare(first.startTimeUs, second.startTimeUs);
  }

  @Override
  public int getNextEventTimeIndex(long time) {
    // With inclusive false this finds the first time strictly greater than the argument; for
    // sortedTimes 0, 1000, 1000, 2000 and time 1000 it returns 3, and for time 2000 it reaches 4,
    // the length, which becomes -1.
    int index = Util.binarySearchCeil(this.sortedTimes, time, false, false);
    return index >= this.sortedTimes.length ? -1 : index;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < this.sortedTimes.length);
    return this.sortedTimes[index];
  }

  @Override
  public List<Cue> getCues(long time) {
    List<Cue> result = new ArrayList<>();
    List<WebvttCueInfo> withoutLine = new ArrayList<>();

    for(int index = 0; index < this.cues.size(); ++index) {
      long[] times = this.cueTimes;
      int timeIndex = index * 2;
      // Each cue is active on a half-open range, so a cue running from 1000 to 2000 shows at 1000
      // but not at 2000.
      if(times[timeIndex] <= time && time < times[timeIndex + 1]) {
        WebvttCueInfo timedCue = this.cues.get(index);
        Cue caption = timedCue.cue;
        // cues without a line get one later, in order of their start time
        if(caption.line == -3.4028235E38F) {
          withoutLine.add(timedCue);
        } else {
          result.add(caption);
        }
      }
    }

    // Collections.sort is stable, so cues with equal start times keep their order from the cue
    // list.
    Collections.sort(withoutLine, (first, second) -> compareByStart(first, second));

    for(int index = 0; index < withoutLine.size(); ++index) {
      // These cues follow the ones that already have a line; the earliest start gets line -1, the
      // next -2, and so on.
      result.add(withoutLine.get(index).cue.buildUpon().setLine(-1 - index, 1).build());
    }

    return result;
  }

  @Override
  public int getEventTimeCount() {
    return this.sortedTimes.length;
  }
}
