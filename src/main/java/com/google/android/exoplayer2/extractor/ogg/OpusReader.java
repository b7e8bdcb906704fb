/*
 * Parses Ogg Opus packets for the stream reader. c sorts each packet by its first eight bytes: an
 * OpusHead packet creates the Format once, an OpusTags packet adds its parsed comments as metadata
 * once per reset, and any other packet returns false. e compares a signature without moving the
 * read position, so a failed check leaves the packet intact for the next check. d(true) clears n
 * so that tags are read again.
 */
package com.google.android.exoplayer2.extractor.ogg;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.OpusUtil;
import com.google.android.exoplayer2.extractor.VorbisUtil;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

final class OpusReader extends StreamReader {

  // Identification header signature
  public static final byte[] o = {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
  // Comment header signature
  public static final byte[] p = {'O', 'p', 'u', 's', 'T', 'a', 'g', 's'};

  // Whether the comment header has already been read
  public boolean n;

  public OpusReader() {}

  /**
   * Returns false at once when a() is below the signature length; otherwise it reads that many
   * bytes and restores previousPosition before comparing.
   */
  public static boolean e(ParsableByteArray dataArray, byte[] expectedData) {
    if (dataArray.a() < expectedData.length) {
      return false;
    }
    int previousPosition = dataArray.b;
    byte[] actualData = new byte[expectedData.length];
    dataArray.e(actualData, 0, expectedData.length);
    dataArray.F(previousPosition);
    return Arrays.equals(actualData, expectedData);
  }

  @Override
  public final void d(boolean resetPosition) {
    super.d(resetPosition);
    if (resetPosition) {
      n = false;
    }
  }

  @Override
  public final long b(ParsableByteArray packet) {
    // Packet duration in microseconds, converted to samples at the stream's sample rate
    return i * OpusUtil.b(packet.a[0], packet.a.length > 1 ? packet.a[1] : 0) / 1000000L;
  }

  @EnsuresNonNullIf(expression = "#3.format", result = false)
  @Override
  public final boolean c(
      ParsableByteArray packet, long position, SetupData setupData) throws ParserException {
    Format format;
    if (e(packet, o)) {
      byte[] headerData = Arrays.copyOf(packet.a, packet.c);
      // Byte 9 is read unsigned, so a stored 0xFF gives 255 channels rather than -1.
      int channelCount = headerData[9] & 0xFF;
      ArrayList<byte[]> initializationData = OpusUtil.a(headerData);
      // When a format already exists, the packet falls through to the final return true with no
      // change.
      if (setupData.format == null) {
        format = new Format.Builder()
            .setSampleMimeType("audio/opus")
            .setChannelCount(channelCount)
            .setSampleRate(48000)
            .setInitializationData(initializationData)
            .build();
        setupData.format = format;
        return true;
      }
    } else if (e(packet, p)) {
      Assertions.g(setupData.format);
      // n makes the tags apply only once; a repeat before d(true) returns true untouched.
      if (!n) {
        n = true;

        // Skip the comment header signature to get to the comments
        packet.G(p.length);
        Metadata metadata = VorbisUtil.a(ImmutableList.copyOf(VorbisUtil.b(packet, false, false).comments));
        // The format is rebuilt only when the comments yield metadata, starting from the builder
        // that a() returns and combining with any earlier metadata's a field.
        if (metadata != null) {
          Format.Builder builder = setupData.format.a();
          Metadata oldMetadata = setupData.format.j;
          builder.setMetadata((oldMetadata == null) ? metadata :
              metadata.a(oldMetadata.a));
          format = builder.build();
          setupData.format = format;
        }
        return true;
      }
      return true;
    } else {
      // Per the annotation, a false result means setupData.format is non-null.
      Assertions.g(setupData.format);
      return false;
    }
    return true;
  }
}
