package media.seek;

import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

import androidx.media3.common.util.Util;

/** A seek map that uses a table of evenly spaced (in time) seek points and interpolation. */
final class TableSeekMap implements SeekMap {

  private final long[] seekTable;
  /**
   * Holds the duration in microseconds, set from durationUs; getDataSize and all the time math
   * read it that way.
   */
  private final long dataSize;

  private final int averageBitrate;
  private final long dataStart;
  private final long dataLength;
  private final long endPosition;
  private final int firstFrameBytes;

  /**
   * Creates a {@code TableSeekMap}.
   *
   * @param dataStart The start of the media, in bytes.
   * @param firstFrameBytes The size of the first frame, in bytes.
   * @param durationUs The duration of the media.
   * @param averageBitrate The average bitrate.
   * @param dataLength The length of the media in bytes, or -1 if unknown.
   * @param seekTable 100 offsets, each in [0, 256] relative to {@code dataLength}, that divide the
   *     media into 100 blocks of equal duration, or null if the media is not seekable.
   */
  private TableSeekMap(long dataStart, int firstFrameBytes, long durationUs, int averageBitrate,
      long dataLength, long[] seekTable) {
    this.dataStart = dataStart;
    this.firstFrameBytes = firstFrameBytes;
    this.dataSize = durationUs;
    this.averageBitrate = averageBitrate;
    this.dataLength = dataLength;
    this.seekTable = seekTable;
    // Stays -1 when the byte length is unknown, matching dataLength.
    endPosition = dataLength != -1 ? dataStart + dataLength : -1;
  }

  private TableSeekMap(long dataStart, int firstFrameBytes, long durationUs, int averageBitrate) {
    // Without a table the map reports itself as not seekable.
    this(dataStart, firstFrameBytes, durationUs, averageBitrate, -1L, null);
  }

  /**
   * Returns a {@code TableSeekMap} for the given source.
   *
   * @param source The source of the duration, the data length and the seek table.
   * @param position The offset of the start of the media, in bytes.
   * @return The {@code TableSeekMap}, or null if the duration is unknown.
   */
  public static TableSeekMap create(SeekSource source, long position) {
    long durationUs = source.computeDurationUs();
    // This value marks an unknown duration, so no map is built.
    if (durationUs == -9223372036854775807L) {
      return null;
    }
    // A missing length or table yields a map that cannot seek.
    if (source.dataSize == -1L || source.seekTable == null) {
      return new TableSeekMap(position, source.header.frameSize, durationUs, source.header.bitrate);
    } else {
      return new TableSeekMap(position, source.header.frameSize, durationUs, source.header.bitrate,
          source.dataSize, source.seekTable);
    }
  }

  @Override
  public boolean isSeekable() {
    return seekTable != null;
  }

  @Override
  public long getDataSize() {
    return dataSize;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    if (!isSeekable()) {
      // Every seek lands at time 0, just after the first frame.
      return new SeekPoints(new SeekPoint(0, dataStart + firstFrameBytes));
    }
    timeUs = Util.constrainValue(timeUs, 0L, dataSize);
    // Percent of the duration: 2,500,000 of 10,000,000 us gives 25.0.
    double percentTime = (timeUs) * 100d / dataSize;
    double offsetByTime;
    if (percentTime <= 0) {
      offsetByTime = 0d;
    } else if (percentTime >= 100) {
      offsetByTime = 256d;
    } else {
      int i = (int) percentTime;
      long[] table = androidx.media3.common.util.Assertions.checkStateNotNull(seekTable);
      double prevOffset = table[i];
      double nextOffset = i == 99 ? 256d : table[i + 1];
      // Interpolates inside one block: at percent 25.4 with entries 60 and 64 this gives 60 + 0.4
      // * 4 = 61.6.
      offsetByTime = prevOffset + (percentTime - i) * (nextOffset - prevOffset);
    }
    // Offsets are in 256ths of dataLength: 61.6 / 256 * 1,000,000 rounds to 240,625.
    long offset = Math.round((offsetByTime / 256) * dataLength);
    offset = Util.constrainValue(offset, firstFrameBytes, dataLength - 1);
    return new SeekPoints(new SeekPoint(timeUs, dataStart + offset));
  }

  @Override
  public long getEndPosition() {
    return endPosition;
  }

  @Override
  public int getAverageBitrate() {
    return averageBitrate;
  }

  @Override
  public long getTimeUs(long position) {
    long offset = position - dataStart;
    // Positions before the start or within the first frame map to time 0.
    if (!isSeekable() || offset <= firstFrameBytes) {
      return 0L;
    }
    long[] table = androidx.media3.common.util.Assertions.checkStateNotNull(seekTable);
    // Rescales the byte offset to the table's 0 to 256 range.
    double rawOffsetByTime = (offset * 256d) / dataLength;
    int sectionIndex = Util.binarySearchFloor(table, (long) rawOffsetByTime, true, true);
    long sectionStartTimeUs = percentToTimeUs(sectionIndex);
    long sectionStartOffset = table[sectionIndex];
    long sectionEndTimeUs = percentToTimeUs(sectionIndex + 1);
    long offsetByTime;
    // Block 99 has no following entry, so it ends at 256.
    if (sectionIndex == 99) {
      offsetByTime = 256;
    } else {
      offsetByTime = table[sectionIndex + 1];
    }
    // Equal neighbouring entries would divide by zero, so progress 0 is used instead.
    double progressInSection = sectionStartOffset == offsetByTime ? 0
        : (rawOffsetByTime - sectionStartOffset) / (offsetByTime - sectionStartOffset);
    return sectionStartTimeUs + Math.round(progressInSection * (sectionEndTimeUs - sectionStartTimeUs));
  }

  private long percentToTimeUs(int percent) {
    // Multiplies before dividing to keep precision: 10,000,000 us at 25 percent gives 2,500,000.
    return dataSize * percent / 100L;
  }
}
