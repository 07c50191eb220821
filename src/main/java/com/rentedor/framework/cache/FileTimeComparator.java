/*
 * Orders files by modification time, oldest first, so trimDisk deletes the least recently written
 * or read files first; equal times compare as 0.
 */
package com.rentedor.framework.cache;

import java.io.File;
import java.util.Comparator;

final class FileTimeComparator
implements Comparator
{
 final BitmapCache cache;

 FileTimeComparator(BitmapCache bitmapCache)
 {
     this.cache = bitmapCache;
 }

 public final int compare(Object first, Object second)
 {
     File file1 = (File)first;
     File file2 = (File)second;
     int i;
     if (file1.lastModified() > file2.lastModified())
         i = 1;
     else
         i = file1.lastModified() == file2.lastModified() ? 0 : -1;
     return i;
 }
}
