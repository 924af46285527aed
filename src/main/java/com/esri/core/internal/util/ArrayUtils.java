/*
 * Static helpers for arrays and strings: joining array elements into one separated string,
 * null-or-empty checks, a blank-string check, and turning an Integer list into an int array. Each
 * join calls its matching isEmpty first, so null and zero-length arrays both give an empty string.
 */
package com.esri.core.internal.util;

import java.util.List;

public class ArrayUtils {

  /**
   * Each element is appended, and the loop stops after the last one before adding a separator. So
   * {1, 2, 3} with ", " gives "1, 2, 3", and a single element gets no separator.
   */
  public static final String join(int[] objects, String separator) {
    if (isEmpty(objects)) {
      return "";
    }

    int index = 0;
    int lastIndex = objects.length - 1;
    StringBuilder sb = new StringBuilder();
    while (true) {
      sb.append(objects[index]);
      if (index == lastIndex) {
        break;
      }
      sb.append(separator);
      ++index;
    }

    return sb.toString();
  }

  public static final String join(long[] objects, String separator) {
    if (isEmpty(objects)) {
      return "";
    }

    int index = 0;
    int lastIndex = objects.length - 1;
    StringBuilder sb = new StringBuilder();
    while (true) {
      sb.append(objects[index]);
      if (index == lastIndex) {
        break;
      }
      sb.append(separator);
      ++index;
    }

    return sb.toString();
  }

  public static final <T> String join(T[] objects, String separator) {
    if (isEmpty(objects)) {
      return "";
    }

    int index = 0;
    StringBuilder sb = new StringBuilder();
    for (T t : objects) {
      // The separator goes before every element but the first; String.valueOf turns null elements
      // into the text null.
      sb.append((index++ == 0 ? "" : separator)).append(String.valueOf(t));
    }

    return sb.toString();
  }

  public static final boolean isNullOrBlank(String string) {
    // Trimming first means whitespace-only text counts as blank.
    return (string == null ? true : string.trim().length() < 1);
  }

  public static final boolean isEmpty(double[] objects) {
    return (objects == null ? true : objects.length == 0);
  }

  public static final boolean isEmpty(int[] objects) {
    return (objects == null ? true : objects.length == 0);
  }

  public static final boolean isEmpty(long[] objects) {
    return (objects == null ? true : objects.length == 0);
  }

  public static final <T> boolean isEmpty(T[] objects) {
    return (objects == null ? true : objects.length == 0);
  }

  public static final int[] toIntArray(List<Integer> list) {
    if (list == null || list.size() == 0) {
      // Null and empty lists both give null, not an empty array.
      return null;
    }

    int size = list.size();
    int[] intArr = new int[size];
    for (int i = 0; i < size; i++) {
      intArr[i] = list.get(i);
    }

    return intArr;
  }

}
