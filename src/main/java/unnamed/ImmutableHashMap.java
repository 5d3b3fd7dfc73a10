/*
 * Immutable map that stores keys and values interleaved in one array, with the key at even slot 2k
 * and its value at 2k+1, and finds them through an open-addressing table of those even offsets.
 * fromEntryArray builds it: it rejects null keys and values, probes linearly from
 * Indexes.spreadHash of each key, keeps the last value for a repeated key, and compacts the array
 * so the kept pairs stay contiguous. The table is a byte, short or int array depending on its
 * size. get walks the same probe sequence, and maps with zero or one entry skip the table.
 */
package unnamed;

import java.util.Objects;

import java.util.Arrays;

public final class ImmutableHashMap extends ImmutableMapBase {
    /**
     * Shared empty instance; with a null table and entryCount 0, get returns null for every key.
     */
    public static final ImmutableHashMap EMPTY = new ImmutableHashMap(null, new Object[0], 0);
    /**
     * A byte[], short[] or int[] whose slots hold even offsets into alternatingEntries, with -1
     * marking an empty slot; null when the map holds at most one entry.
     */
    public final transient Object table;
    public final transient Object[] alternatingEntries;
    /**
     * Number of pairs; only the first 2 * entryCount slots of alternatingEntries are meaningful.
     */
    public final transient int entryCount;

    public ImmutableHashMap(Object table, Object[] alternatingEntries, int entryCount) {
        this.table = table;
        this.alternatingEntries = alternatingEntries;
        this.entryCount = entryCount;
    }

    /**
     * Builds a map from the first n pairs of entryArray, which it may reorder and then keeps
     * without copying unless a repeat was dropped, so callers must not touch the array afterwards.
     * When a key repeats, the later value wins; with a null duplicateHandler the exception built
     * from the duplicate is thrown, otherwise the handler's duplicateEntry records the last repeat
     * and the map is built without the dropped slots.
     */
    public static ImmutableHashMap fromEntryArray(int n, Object[] entryArray, DuplicateHandler duplicateHandler) {
        Object table;
        Object[] alternatingEntries = entryArray;
        if (n == 0) {
            return EMPTY;
        } else if (n == 1) {
            // A single pair needs no table; get compares against slot 0 directly.
            Objects.requireNonNull(entryArray[0]);
            Objects.requireNonNull(entryArray[1]);
            return new ImmutableHashMap(null, entryArray, 1);
        } else {
            Indexes.checkIndex(n, entryArray.length >> 1);
            int tableSize = TableSizes.tableSizeFor(n);
            if (n == 1) {
                Objects.requireNonNull(entryArray[0]);
                Objects.requireNonNull(entryArray[1]);
                table = null;
            } else {
                // Masking in place of modulo needs tableSize to be a power of two; for example,
                // mask 7 sends hash 13 to slot 5.
                int mask = tableSize - 1;
                int entryIndex;
                int index;
                // last duplicate key met while building the table
                DuplicateKeyEntry duplicate = null;
                // An empty slot is -1, which reads back as 255 after & 255; stored offsets are
                // even, so they can never equal it.
                if (tableSize <= 128) {
                    byte[] hashTable = new byte[tableSize];
                    Arrays.fill(hashTable, (byte)-1);
                    int i = 0;
                    entryIndex = 0;
                    // entryIndex counts the pairs kept so far and trails i by the number of
                    // repeated keys seen; when the two end unequal, the table is wrapped with the
                    // kept count and the last duplicate for the check after the loops.
                    while(true) {
                        if (i >= n) {
                            if (entryIndex == n) {
                                table = hashTable;
                            } else {
                                table = new Object[]{hashTable, entryIndex, duplicate};
                            }
                            break;
                        }

                        index = i << 1;
                        int entryOutputIndex = entryIndex << 1;
                        Object key = entryArray[index];
                        Objects.requireNonNull(key);
                        // index ^ 1 turns an even key slot into its value slot, for example 6 into
                        // 7.
                        Object value = entryArray[index ^ 1];
                        Objects.requireNonNull(value);
                        int hash = Indexes.spreadHash(key.hashCode());

                        // Linear probing: on a collision with a different key, hash is incremented
                        // and re-masked, so a chain running past the end continues at slot 0, for
                        // example 6, 7, 0 with mask 7.
                        while(true) {
                            index = hash & mask;
                            int next = hashTable[index] & 255;
                            if (next == 255) {
                                // The slot records where the pair will live after compaction, not
                                // where it was read from.
                                hashTable[index] = (byte)entryOutputIndex;
                                // Once a repeat has been dropped, later pairs are shifted down to
                                // close the gap; with keys A, B, A, C, the key C lands at offsets
                                // 4 and 5 instead of 6 and 7.
                                if (entryIndex < i) {
                                    entryArray[entryOutputIndex] = key;
                                    entryArray[entryOutputIndex ^ 1] = value;
                                }

                                entryIndex++;
                                break;
                            }

                            // entryArray[next] holds a kept key, because every offset placed in
                            // the table points into the already compacted prefix.
                            if (key.equals(entryArray[next])) {
                                index = next ^ 1;
                                Object v = entryArray[index];
                                Objects.requireNonNull(v);
                                // The repeated key's slot keeps its position and takes the newer
                                // value, and entryIndex is not advanced, so the later pair is
                                // dropped.
                                duplicate = new DuplicateKeyEntry(key, value, v);
                                entryArray[index] = value;
                                break;
                            }

                            ++hash;
                        }

                        ++i;
                    }
                } else if (tableSize <= 32768) {
                    short[] shortTable = new short[tableSize];
                    Arrays.fill(shortTable, (short)-1);
                    int j = 0;
                    entryIndex = 0;

                    while(true) {
                        if (j >= n) {
                            if (entryIndex == n) {
                                table = shortTable;
                            } else {
                                table = new Object[]{shortTable, entryIndex, duplicate};
                            }
                            break;
                        }

                        index = j << 1;
                        int entryOutputIndex = entryIndex << 1;
                        Object key = entryArray[index];
                        Objects.requireNonNull(key);
                        Object value = entryArray[index ^ 1];
                        Objects.requireNonNull(value);
                        int hash = Indexes.spreadHash(key.hashCode());

                        while(true) {
                            index = hash & mask;
                            int next = shortTable[index] & '\uffff';
                            if (next == '\uffff') {
                                shortTable[index] = (short)entryOutputIndex;
                                if (entryIndex < j) {
                                    alternatingEntries[entryOutputIndex] = key;
                                    alternatingEntries[entryOutputIndex ^ 1] = value;
                                }

                                ++entryIndex;
                                break;
                            }

                            if (key.equals(entryArray[next])) {
                                index = next ^ 1;
                                Object v = alternatingEntries[index];
                                Objects.requireNonNull(v);
                                duplicate = new DuplicateKeyEntry(key, value, v);
                                alternatingEntries[index] = value;
                                break;
                            }

                            ++hash;
                        }

                        ++j;
                    }
                } else {
                    int[] intTable = new int[tableSize];
                    Arrays.fill(intTable, -1);
                    int j = 0;
                    entryIndex = 0;

                    while(true) {
                        if (j >= n) {
                            if (entryIndex == n) {
                                table = intTable;
                            } else {
                                table = new Object[]{intTable, entryIndex, duplicate};
                            }
                            break;
                        }

                        index = j << 1;
                        int entryOutputIndex = entryIndex << 1;
                        Object key = entryArray[index];
                        Objects.requireNonNull(key);
                        Object value = entryArray[index ^ 1];
                        Objects.requireNonNull(value);
                        int hash = Indexes.spreadHash(key.hashCode());

                        while(true) {
                            index = hash & mask;
                            int next = intTable[index];
                            if (next == -1) {
                                intTable[index] = entryOutputIndex;
                                if (entryIndex < j) {
                                    alternatingEntries[entryOutputIndex] = key;
                                    alternatingEntries[entryOutputIndex ^ 1] = value;
                                }

                                ++entryIndex;
                                break;
                            }

                            if (key.equals(entryArray[next])) {
                                index = next ^ 1;
                                Object v = alternatingEntries[index];
                                Objects.requireNonNull(v);
                                duplicate = new DuplicateKeyEntry(key, value, v);
                                alternatingEntries[index] = value;
                                break;
                            }

                            ++hash;
                        }

                        ++j;
                    }
                }
            }

            // Only a wrapped table means a key repeated; its parts are the real table, the kept
            // pair count and the last duplicate.
            if (table instanceof Object[]) {
                Object[] objs = (Object[]) table;
                DuplicateKeyEntry duplicateEntry = (DuplicateKeyEntry)objs[2];
                if (duplicateHandler == null) {
                    throw duplicateEntry.toException();
                }

                duplicateHandler.duplicateEntry = duplicateEntry;
                table = objs[0];
                n = (Integer)objs[1];
                // Drops the unused tail so alternatingEntries holds exactly the kept pairs; for
                // example, five input pairs with one repeat leave eight slots.
                alternatingEntries = Arrays.copyOf(alternatingEntries, n * 2);
            }

            return new ImmutableHashMap(table, alternatingEntries, n);
        }
    }

    @Override
    public final Object get(Object key) {
        Object keyVal = null;
        Object valVal = null;

        if (key == null) {
            // null keys are never stored
        } else if (this.entryCount == 1) {
            keyVal = this.alternatingEntries[0];
            Objects.requireNonNull(keyVal);
            if (keyVal.equals(key)) {
                valVal = this.alternatingEntries[1];
                Objects.requireNonNull(valVal);
            }
        } else if (this.table == null) {
            return null;
        } else {
            int next;
            // The table's array type tells which slot width, and therefore which empty-slot
            // sentinel, to decode.
            if (this.table instanceof byte[]) {
                byte[] bt = (byte[]) this.table;
                int mask = bt.length - 1;
                int index = Indexes.spreadHash(key.hashCode());

                while(true) {
                    index &= mask;
                    next = bt[index] & 255;
                    if (next == 255) {
                        break;
                    }

                    if (key.equals(this.alternatingEntries[next])) {
                        valVal = this.alternatingEntries[next ^ 1];
                        break;
                    }

                    ++index;
                }
            } else if (this.table instanceof short[]) {
                short[] sh = (short[]) this.table;
                int mask = sh.length - 1;
                int index = Indexes.spreadHash(key.hashCode());

                while(true) {
                    index &= mask;
                    next = sh[index] & '\uffff';
                    if (next == '\uffff') {
                        break;
                    }

                    if (key.equals(this.alternatingEntries[next])) {
                        valVal = this.alternatingEntries[next ^ 1];
                        break;
                    }

                    ++index;
                }
            } else {
                int[] in = (int[]) this.table;
                int mask = in.length - 1;
                int index = Indexes.spreadHash(key.hashCode());
                while(true) {
                    index &= mask;
                    next = in[index];
                    if (next == -1) {
                        break;
                    }

                    if (key.equals(this.alternatingEntries[next])) {
                        valVal = this.alternatingEntries[next ^ 1];
                        break;
                    }

                    ++index;
                }
            }
        }

        return valVal == null ? null : valVal;
    }

    @Override
    public final int size() {
        return this.entryCount;
    }
}
