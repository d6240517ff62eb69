/*
 * Encodes header lists into HPACK blocks written to sink, keeping its own dynamic table so
 * repeated headers can be sent as small indexes. encodeHeaders first writes any pending table-size
 * update. For each header it then looks for a full or name-only match in the static table and the
 * dynamic table, and picks the indexed, incremental-indexing or non-indexing form. Literal names
 * and values go through encodeString and all numbers through encodeInteger, while insertEntry and
 * evict keep the table within maxTableSize bytes, counting each entry's hpackSize.
 */
package unnamed;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Hpack;
import okio.Buffer;
import okio.ByteString;

/**
 * Writes HTTP/2 header lists using HPACK compression.
 */
public final class HpackEncoder {

  public final Buffer sink;
  /**
   * Byte limit for the dynamic table; entries are evicted to stay within it.
   */
  public int maxTableSize;
  // Smallest table size requested since the last size update was written.
  public int minTableSize;
  public boolean pendingSizeUpdate;
  // Dynamic table; entries are filled from the end towards the start.
  public Header[] table;
  /**
   * Number of live entries, stored from head+1 to the end of table.
   */
  public int count;
  // Index of the next free slot below the newest entry.
  public int head;
  /**
   * Sum of hpackSize over the live entries.
   */
  public int tableSize;

  /**
   * Starts at the 4096-byte default limit with eight slots, and head at the last slot means the
   * table is empty.
   */
  public HpackEncoder(Buffer out) {
    this.minTableSize = Integer.MAX_VALUE;
    this.maxTableSize = 4096;
    this.table = new Header[8];
    this.head = table.length - 1;

    this.sink = out;
  }

  // Evicts the oldest entries until at least the given number of bytes is freed.
  public final void evict(int bytesToRecover) {
    if (bytesToRecover > 0) {
      int i = table.length - 1;
      int entriesEvicted = 0;
      // Walks from the array end, where the oldest entries sit, towards head, and stops once
      // enough bytes are freed.
      for (; i >= head && bytesToRecover > 0; i--) {
        bytesToRecover -= table[i].hpackSize;
        tableSize -= table[i].hpackSize;
        count--;
        entriesEvicted++;
      }

      // Shifts the surviving newer entries towards the end over the evicted slots, then clears the
      // freed slots so head can move up by the eviction count.
      System.arraycopy(table, head + 1, table, head + 1 + entriesEvicted, count);
      Arrays.fill(table, head + 1, head + 1 + entriesEvicted, null);
      head += entriesEvicted;
    }
  }

  public final void insertEntry(Header headerEntry) {
    int i = headerEntry.hpackSize;

    // An entry larger than the whole limit cannot fit, so the table is emptied and the entry is
    // not stored.
    if (i > maxTableSize) {
      Arrays.fill(table, 0, table.length, null);
      head = table.length - 1;
      count = 0;
      tableSize = 0;
      return;
    }

    evict((tableSize + i) - maxTableSize);

    // When full, the entries move to the upper half of a doubled array and head points just below
    // them; for example, 8 entries in 16 slots give head 7.
    if (count + 1 > table.length) {
      Header[] arr = new Header[table.length * 2];
      int oldLength = table.length;
      System.arraycopy(table, 0, arr, table.length, oldLength);
      this.head = (table.length - 1);
      this.table = arr;
    }

    // head moves down, so the newest entry is always at head+1.
    this.table[this.head--] = headerEntry;
    this.count++;
    tableSize += i;

  }

  public final void encodeHeaders(ArrayList<Header> headerMap) throws EOFException {
    // Writes the smallest size seen since the last update if it is below the current limit, then
    // the current limit, both with a 5-bit prefix under the 001 pattern.
    if (pendingSizeUpdate) {
      int k = minTableSize;
      if (k < maxTableSize) {
        encodeInteger(k, 31, 32);
      }
      pendingSizeUpdate = false;
      minTableSize = Integer.MAX_VALUE;
      encodeInteger(maxTableSize, 31, 32);
    }

    for (int i = 0, len = headerMap.size(); i < len; i++) {
      Header headerEntry = headerMap.get(i);
      ByteString name = headerEntry.name.toAsciiLowercase();
      ByteString value = headerEntry.value;
      int nameIndex = -1, valueIndex = -1;
      Integer staticTableIndex = (Integer) Hpack.INSTANCE.getNAME_TO_FIRST_INDEX().get(name);
      if (staticTableIndex != null) {
        // Static table indexes are 1-based, so the map's 0-based position is shifted by one.
        nameIndex = staticTableIndex + 1;
        // Only names at indexes 2 to 7 get a value match tried, against the first entry for the
        // name and the one after it.
        if (2 <= nameIndex && nameIndex < 8) {
          if (Intrinsics.areEqual(Hpack.INSTANCE.getSTATIC_HEADER_TABLE()[staticTableIndex].value, value)) {
            valueIndex = nameIndex;
          } else if (Intrinsics.areEqual(Hpack.INSTANCE.getSTATIC_HEADER_TABLE()[nameIndex].value, value)) {
            valueIndex = nameIndex + 1;
          }
        }
      }

      if (valueIndex == -1) {
        // Scans the dynamic table from newest to oldest, so the newest entry at head+1 gets index
        // 1 plus the static table length.
        for (int j = head + 1, headerTableCount = table.length; j < headerTableCount; j++) {
          if (Intrinsics.areEqual(table[j].name, name)) {
            if (Intrinsics.areEqual(table[j].value, value)) {
              valueIndex = j - head + Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length;
              break;
            }

            // Remember the first name match.
            if (nameIndex == -1) {
              nameIndex = j - head + Hpack.INSTANCE.getSTATIC_HEADER_TABLE().length;
            }
          }
        }
      }

      if (valueIndex != -1) {
        // Full match: an indexed field with a 7-bit prefix and the high bit set.
        encodeInteger(valueIndex, 127, 0x80);
      } else if (nameIndex == -1) {
        // Add the entry to the header table
        sink.writeByte(0x40);
        encodeString(name);
        encodeString(value);
        // The entry is stored so later headers can refer to it by index.
        insertEntry(headerEntry);
      } else {
        boolean isPseudoHeader = name.startsWith(Header.PSEUDO_PREFIX);
        boolean notAuthority = !Intrinsics.areEqual(Header.TARGET_AUTHORITY, name);
        if (isPseudoHeader && notAuthority) {
          // Pseudo-headers other than the authority are written without indexing.
          encodeInteger(nameIndex, 15, 0);
          encodeString(value);
        } else {
          // Any other name found in a table uses incremental indexing with the indexed name, a
          // 6-bit prefix under the 01 pattern, and the entry is stored.
          encodeInteger(nameIndex, 63, 64);
          encodeString(value);
          insertEntry(headerEntry);
        }
      }
    }
  }

  // Writes the bytes Huffman-coded when that is shorter, else as they are.
  public final void encodeString(ByteString bytes) throws EOFException {
    // Total Huffman length of the string, in bits.
    long length = 0L;

    for (int k = 0, len = bytes.size(); k < len; k++) {
      int index = bytes.getByte(k) & 0xFF;
      length += HuffmanCodes.CODE_LENGTHS[index];
    }

    // Rounds bits up to whole bytes; 60 bits need 8 bytes, so a 10-byte string is Huffman-coded,
    // while a tie keeps the raw bytes.
    if ((int) ((length + 7L) >> 3) < bytes.size()) {
      Buffer huffmanSink = new Buffer();
      long code = 0L;
      int bitCount = 0;

      for (int k = 0, len = bytes.size(); k < len; k++) {
        int index = bytes.getByte(k) & 0xFF;
        int symbol = HuffmanCodes.CODES[index];
        byte symbolLength = HuffmanCodes.CODE_LENGTHS[index];
        // Codes are appended at the low end, and writeByte keeps only the low 8 bits of its
        // argument, so the higher bits already written do no harm.
        code = code << symbolLength | symbol;
        bitCount += symbolLength;

        while (bitCount >= 8) {
          bitCount -= 8;
          huffmanSink.writeByte((int) (code >> bitCount));
        }
      }
      if (bitCount > 0) {
        // Pad the last byte with one bits.
        huffmanSink.writeByte((int) (code << 8 - bitCount | 255L >>> bitCount));
      }

      ByteString encodedBytes = huffmanSink.readByteString(huffmanSink.size());
      // A Huffman-coded string sets the high bit of its length prefix.
      encodeInteger(encodedBytes.size(), 127, 0x80);
      sink.write(encodedBytes);
    } else {
      encodeInteger(bytes.size(), 127, 0);
      sink.write(bytes);
    }
  }


  /**
   * HPACK prefix integer: a value below mask fits in the prefix beside the flag bits in size, and
   * a larger one fills the prefix and goes on in 7-bit groups, low group first; 1337 with mask 31
   * writes 31, then 1306 as 154 and 10.
   */
  public final void encodeInteger(int value, int mask, int size) {
    if ((value < mask)) {
      this.sink.writeByte(size | value);
    } else {
      this.sink.writeByte(size | mask);
      value -= mask;
      while (value >= 128) {
        this.sink.writeByte(0x80 | value & 0x7F);
        value >>>= 7;
      }
      this.sink.writeByte(value);
    }
  }

}
