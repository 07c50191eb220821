/*
 * Section indexer over consecutive groups of given sizes. Section i starts at the sum of the
 * counts before it, and positions map back to sections by binary search over those starts.
 */
package com.rentedor.vfood.widget;

import android.widget.SectionIndexer;

import java.util.Arrays;

public final class IndexedSections implements SectionIndexer {
      public IndexedSections(String[] sections, int[] counts) {
            // Both arrays are required and must pair up one to one.
            if (sections == null || counts == null) {
                  throw new NullPointerException();
            }

            if (sections.length != counts.length) {
                  throw new IllegalArgumentException(
                        "The sections and counts arrays must have the same length");
            }

            // The array is kept without copying, so the caller's array also gets the trimmed
            // values and the empty strings that replace nulls.
            this.sections = sections;
            this.sectionStarts = new int[counts.length];
            int start = 0;
            // Running prefix sum: counts {3, 2, 4} give starts {0, 3, 5} and leave start at 9.
            for (int i = 0; i < counts.length; start = start
                  + counts[i], i++) {
                  if (this.sections[i] == null) {
                        this.sections[i] = "";
                  } else {
                        this.sections[i] = this.sections[i].trim();
                  }
                  this.sectionStarts[i] = start;
            }
            
            // Accepted positions run from 0 through the total, e.g. 0 to 9 for the counts above.
            count = start + 1;
      }

      private final int[] sectionStarts;
      private final String[] sections;
      private final int count;

      @Override
      public final int getPositionForSection(int section) {
            if (section >= 0 && section < sections.length) {
                  return sectionStarts[section];
            }
            return -1;
      }

      @Override
      public final int getSectionForPosition(int position) {
            int section = -1;
            if (position >= 0 && position < count) {
                  // Needs starts in ascending order, which holds for non-negative counts; zero
                  // counts create equal starts, and binarySearch may return any one of them.
                  section = Arrays.binarySearch(sectionStarts, position);
                  // not a section start: take the section that precedes the insertion point
                  if (section < 0) {
                        // Example: position 4 in {0, 3, 5} has insertion point 2, so the search
                        // returns -3 and the section is 3 - 2 = 1.
                        section = -section - 2;
                  }
            }
            return section;
      }

      @Override
      public final Object[] getSections() {
            // Returns the internal array itself.
            return sections;
      }
}
