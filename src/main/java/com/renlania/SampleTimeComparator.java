package com.renlania;

import java.util.Comparator;

// 比较时间戳
class SampleTimeComparator implements Comparator {

  @Override public int compare(Object o1, Object o2) {
    // Throws ClassCastException for anything that is not a StreamBuffer.
    return compareSamples((StreamBuffer) o1, (StreamBuffer) o2);
  }

  /**
   * Orders buffers by ascending height of their size.
   */
  public int compareSamples(StreamBuffer left, StreamBuffer right) {
    return Integer.valueOf(left.getSize().height).compareTo(right.getSize().height);
  }
}
