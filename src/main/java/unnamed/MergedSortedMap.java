/*
 * Immutable map from String keys to ordered groups of values, kept in one flat slot array: entries
 * in key order first, then all values, with offsets marking where each group ends. The merging
 * constructor walks both source maps in key order, as a merge sort does. It copies the values of
 * keys found in only one map and merges the value lists of shared keys with
 * LogFormatter.valueComparator, then compacts. Each entry's value is a PositionSet view back into
 * this map, and the hash code and string form are cached on first use.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MergedSortedMap extends AbstractMap {
   public static final IndexedComparator KEY_COMPARATOR = new IndexedComparator(19);
   public final Object[] slots;
   /**
    * offsets[0] is the entry count and also the index where the value region starts; offsets[i+1]
    * is where entry i's values end, so group i spans slots[offsets[i]] to slots[offsets[i+1]]. The
    * array can have unused elements at the end when it was not trimmed.
    */
   public final int[] offsets;
   public final PositionSet entrySetView = new PositionSet(this, -1);
   /**
    * Caching is valid because nothing rewrites slots or offsets after construction.
    */
   public Integer cachedHashCode = null;
   public String cachedString = null;

   // Entries are stored first in the slot array, followed by the values of each entry.
   public MergedSortedMap(MergedSortedMap first, MergedSortedMap second) {
      int firstSize = first.size();
      // Starts at the largest possible key count (the sum of both sizes), so values are first
      // written after a reserved entry area. If keys overlap, that area is left with a gap that is
      // closed later.
      int position = second.size() + firstSize;
      // Each source's full slot count (entries plus values) is read at the offset indexed by its
      // size; the sum over-allocates when keys or values are shared.
      int capacity = first.offsets[first.size()] + second.offsets[second.size()];
      int offsetCount = position + 1;
      Object[] merged = new Object[capacity];
      int[] ends = new int[offsetCount];
      ends[0] = position;
      Entry firstEntry = first.entryAt(0);
      Entry secondEntry = second.entryAt(0);
      int secondIndex = 0;
      int firstIndex = 0;
      int count = 0;
      outer:
      while (firstEntry != null || secondEntry != null) {
         int nextCount = count + 1;
         if (firstEntry != null) {
            if (secondEntry != null) {
               // Keys are compared as Strings in natural order, so the merged order is only sorted
               // if both sources already use that order.
               int compareTo = ((String) firstEntry.getKey()).compareTo((String) secondEntry.getKey());
               if (compareTo == 0) {
                  secondIndex++;
                  firstIndex++;
                  String key = (String) firstEntry.getKey();
                  merged[count] = new AbstractMap.SimpleImmutableEntry<>(key, new PositionSet(this, count));
                  PositionSet firstValues = (PositionSet) firstEntry.getValue();
                  PositionSet secondValues = (PositionSet) secondEntry.getValue();
                  int firstValueIndex = 0;
                  int secondValueIndex = 0;
                  // Merge the values of both entries in order
                  while (true) {
                     int firstEnd = firstValues.getEnd();
                     MergedSortedMap firstBacking = firstValues.backing;
                     // Both value lists are used up: record where this entry's group ends and move
                     // both maps to their next entry.
                     if (firstValueIndex >= firstEnd - firstValues.getStart()
                           && secondValueIndex >= secondValues.getEnd() - secondValues.getStart()) {
                        ends[nextCount] = position;
                        firstEntry = first.entryAt(firstIndex);
                        secondEntry = second.entryAt(secondIndex);
                        count = nextCount;
                        continue outer;
                     }
                     int order;
                     // order 1 forces taking from the second list once the first is used up, -1
                     // forces taking from the first once the second is used up, and 0 means the
                     // current values must be compared.
                     if (firstValueIndex == firstValues.getEnd() - firstValues.getStart()) {
                        order = 1;
                     } else if (secondValueIndex == secondValues.getEnd() - secondValues.getStart()) {
                        order = -1;
                     } else {
                        order = 0;
                     }
                     int currentIndex;
                     if (order == 0) {
                        IndexedComparator comparator = LogFormatter.valueComparator;
                        Object firstValue = firstBacking.slots[firstValues.getStart() + firstValueIndex];
                        currentIndex = firstValueIndex;
                        Object secondValue = secondValues.backing.slots[secondValues.getStart() + secondValueIndex];
                        order = comparator.compare(firstValue, secondValue);
                     } else {
                        currentIndex = firstValueIndex;
                     }
                     Object value;
                     if (order < 0) {
                        firstValueIndex = currentIndex + 1;
                        value = firstBacking.slots[firstValues.getStart() + currentIndex];
                     } else {
                        int nextSecondValueIndex = secondValueIndex + 1;
                        value = secondValues.backing.slots[secondValues.getStart() + secondValueIndex];
                        secondValueIndex = nextSecondValueIndex;
                        // Equal values are written once: the second list's copy is stored and the
                        // first index also moves on. Example: [a,c] merged with [b,c] gives a, b,
                        // c.
                        if (order == 0) {
                           firstValueIndex = currentIndex + 1;
                        } else {
                           firstValueIndex = currentIndex;
                        }
                     }
                     merged[position] = value;
                     position++;
                  }
               }
               // compareTo is never 0 here, because the shared-key branch always continues the
               // outer loop; the entry with the smaller key is copied unchanged.
               if (compareTo >= 0) {
                  secondIndex++;
                  position = appendEntry(secondEntry, count, position, merged, ends);
                  secondEntry = second.entryAt(secondIndex);
               } else {
                  firstIndex++;
                  position = appendEntry(firstEntry, count, position, merged, ends);
                  firstEntry = first.entryAt(firstIndex);
               }
            } else {
               firstIndex++;
               position = appendEntry(firstEntry, count, position, merged, ends);
               firstEntry = first.entryAt(firstIndex);
            }
         } else {
            secondIndex++;
            position = appendEntry(secondEntry, count, position, merged, ends);
            secondEntry = second.entryAt(secondIndex);
         }
         count = nextCount;
      }

      // Close the gap left by keys present in both maps
      int start = ends[0];
      // gap equals the number of shared keys. Example: 3 and 2 keys with one shared give a start
      // of 5 and a count of 4, so gap is 1.
      int gap = start - count;
      if (gap != 0) {
         for (int k = 0; k <= count; k++) {
            // Shifts every boundary down so offsets[0] becomes the true entry count and each value
            // end matches its position after the slide.
            ends[k] -= gap;
         }

         int total = ends[count];
         int valueCount = total - count;
         Object[] compacted;
         // A smaller array is allocated only when the check below reports the merged array as
         // sparse; otherwise the unused tail stays.
         if (isSparse(capacity, total)) {
            compacted = new Object[total];
            System.arraycopy(merged, 0, compacted, 0, count);
         } else {
            compacted = merged;
         }

         // Slides the value region left by gap; when compacted is merged itself, the ranges
         // overlap, which System.arraycopy handles correctly.
         System.arraycopy(merged, start, compacted, count, valueCount);
         merged = compacted;
      }

      this.slots = merged;
      int used = ends[0] + 1;
      this.offsets = isSparse(offsetCount, used) ? Arrays.copyOf(ends, used) : ends;
   }

   /**
    * Builds an empty map: no slots and offsets {0}, so entryAt returns null for every index. The
    * iterator checks can never throw on the empty list.
    */
   public MergedSortedMap() {
      List list = Collections.EMPTY_LIST;
      Iterator iterator = list.iterator();
      if (iterator.hasNext()) {
         throw StringUtils.unexpectedElement(iterator);
      }

      int size = list.size();
      Object[] values = new Object[size];
      Iterator iterator1 = list.iterator();
      if (iterator1.hasNext()) {
         throw StringUtils.unexpectedElement(iterator1);
      }

      int[] ends = {0};
      this.slots = isSparse(size, 0) ? Arrays.copyOf(values, 0) : values;
      this.offsets = ends;
   }

   /**
    * True only when more than 16 slots were allocated and fewer than 90% are used. Example: with
    * 20 allocated, 17 used is sparse (180 > 170) and 18 used is not (180 > 180 is false).
    */
   public static boolean isSparse(int allocated, int used) {
      boolean sparse;
      if (allocated > 16 && allocated * 9 > used * 10) {
         sparse = true;
      } else {
         sparse = false;
      }

      return sparse;
   }

   /**
    * Copies the entry's value group from its source backing array into target at position, and
    * stores a new entry at index whose value is a PositionSet over this map. It records the
    * group's end in ends[index+1] and returns the next free position.
    */
   public final int appendEntry(Entry entry, int index, int position, Object[] target, int[] ends) {
      PositionSet values = (PositionSet) entry.getValue();
      int length = values.getEnd() - values.getStart();
      System.arraycopy(values.backing.slots, values.getStart(), target, position, length);
      String key = (String) entry.getKey();
      target[index] = new AbstractMap.SimpleImmutableEntry<>(key, new PositionSet(this, index));
      int end = position + length;
      ends[index + 1] = end;
      return end;
   }

   public final Entry entryAt(int index) {
      Entry entry;
      // Returns null from the entry count onward; the merging constructor uses this to detect the
      // end of a map.
      if (index < this.offsets[0]) {
         entry = (Entry)this.slots[index];
      } else {
         entry = null;
      }

      return entry;
   }

   @Override
   public final Set entrySet() {
      return this.entrySetView;
   }

   @Override
   public final int hashCode() {
      if (this.cachedHashCode == null) {
         this.cachedHashCode = super.hashCode();
      }

      return this.cachedHashCode;
   }

   @Override
   public final String toString() {
      if (this.cachedString == null) {
         this.cachedString = super.toString();
      }

      return this.cachedString;
   }
}
