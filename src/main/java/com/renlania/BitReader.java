/*
 * Reads a byte array as a bit stream, most significant bit first, using a byte cursor and a bit
 * cursor that every read advances; it serves both fixed-width fields and exponential-Golomb codes.
 * Each read checks canRead first and throws EndOfDataException instead of running past length.
 */
package com.renlania;

class BitReader {
  /**
   * trailingMasks[n] keeps the low 8-n bits of a byte, and leadingMasks[n] keeps its high n bits.
   */
  static final int[] trailingMasks = { 0xFF, 0x7F, 0x3F, 0x1F, 0xF, 0x7, 0x3, 0x1 };
  static final int[] leadingMasks = { 0x0, 0x80, 0xC0, 0xE0, 0xF0, 0xF8, 0xFC, 0xFE, 0xFF };
  byte[] data;   // 目标二进制流
  int length; // 目标二进制长度
  int bytePosition = 0;   // 二进制流解码位移（8位）
  int bitPosition = 0;    // 二进制流解码位移（1位）

  BitReader(byte[] data, int length) {
    this.data = data;
    this.length = length;
  }

  /**
   * Carries overflow bits into the byte count; for example, advancing 5 bits from bit 6 reaches
   * bit 11, which becomes one more byte and bit 3.
   */
  void advanceBits(int bits) {
    bytePosition += bits / 8;
    bitPosition += bits % 8;
    bytePosition += bitPosition / 8;
    bitPosition %= 8;
  }

  // 判断能否继续读取指定位数
  boolean canRead(int bits) {
    // A width of zero or less counts as unreadable. For example, with length 2 and the cursor at
    // byte 1, bit 4, reading 4 bits ends at byte 2, bit 0, which is exactly the end, so the result
    // is true.
    if (bits <= 0) return false;
    int nextBytePosition = bytePosition + bits / 8; // 新位移字节数
    int nextBitPosition = bitPosition + bits % 8;   // 新位移位数
    int finalBytePosition = nextBytePosition + nextBitPosition / 8; // 位移后目标位移总字节数
    int finalBitPosition = nextBitPosition % 8; // 位移后目标位移占字节总位数

    if (finalBytePosition > length) return false;
    if (finalBytePosition < length) return true;
    return finalBitPosition == 0; // 恰好读到二进制流末尾
  }

  // 读取字节
  int readByte() throws EndOfDataException {
    if (!canRead(8)) throw new EndOfDataException();
    int value = toUnsignedInt(data[bytePosition]);
    // When the cursor is not byte-aligned, this joins the low 8-bitPosition bits of this byte with
    // the high bitPosition bits of the next. At bit 3, bytes 10110110 and 11100000 give 10110111,
    // and bitPosition stays the same.
    if (bitPosition != 0) {
      int mask1 = trailingMasks[bitPosition];
      int mask2 = leadingMasks[bitPosition];
      value = ((value & mask1) << bitPosition) | ((toUnsignedInt(data[bytePosition + 1]) & mask2) >> (8 - bitPosition));
      bytePosition++;
    } else {
      bytePosition++;
    }
    return value;
  }

  // 按位读取二进制数据
  int readBits(int bits) throws EndOfDataException {
    // bits must be at most 8, because the masks cover only 0 to 8 and at most two bytes are
    // combined.
    if (!canRead(bits)) throw new EndOfDataException();
    int value = toUnsignedInt(data[bytePosition]);
    if (bitPosition != 0) {
      if (bits > 8 - bitPosition) {
        value = ((value & trailingMasks[bitPosition]) << (bits - (8 - bitPosition))) +
            ((toUnsignedInt(data[bytePosition + 1]) & leadingMasks[bits - (8 - bitPosition)]) >> (8 - (bits - (8 - bitPosition))));
        advanceBits(bits);
      } else {
        // 所需位数都在当前字节内
        value = ((value & trailingMasks[bitPosition] & leadingMasks[bitPosition + bits]) >> (8 - bitPosition - bits));
        advanceBits(bits);
      }
    } else {
      value = (value & leadingMasks[bits]) >> (8 - bits);
      advanceBits(bits);
    }
    return value;
  }

  // 读取一位
  int readBit() throws EndOfDataException {
    if (!canRead(1)) throw new EndOfDataException();
    int value = (toUnsignedInt(data[bytePosition]) >> (7 - bitPosition)) & 0x1;
    advanceBits(1);
    return value;
  }

  // 获取指数Golomb算法数据
  int readUnsignedExpGolomb() throws EndOfDataException {
    // Counts n leading zeros, reads the terminating 1, then reads n more bits as info, giving 2^n
    // - 1 + info; for example, 00101 has n of 2 and info of 1, so the value is 4.
    int leadingZeroCount = 0;
    int b;
    // 指数哥伦布算法获取无符号整数：先统计前导零个数
    for (b = readBit(); b == 0 && leadingZeroCount <= 31; b = readBit()) {
      leadingZeroCount++;
    }
    // 前导零过多或未遇到结束位
    if (b == 0 || leadingZeroCount > 31) throw new EndOfDataException();

    // 移动，计算值
    int i = leadingZeroCount;
    int intValue = 0;
    // Long info fields are read a byte at a time, because readBits takes at most 8 bits.
    while (i >= 8) {
      intValue += readByte() << (i - 8);
      i -= 8;
    }
    if (i > 0) {
      intValue += readBits(i);
    }
    intValue += (1 << leadingZeroCount) - 1;
    return intValue;
  }

  /**
   * Maps the unsigned codes 1, 2, 3 and 4 to 1, -1, 2 and -2.
   */
  int readSignedExpGolomb() throws EndOfDataException {
    // 奇数映射为正数，偶数映射为负数
    int k = readUnsignedExpGolomb();
    if (k == 0) return 0;

    int sign = (k & 1);
    int offset = k / 2;
    if (sign == 0) return -offset;
    return offset + 1;
  }

  void skipBits(int bits) throws EndOfDataException {
    if (!canRead(bits)) throw new EndOfDataException();
    advanceBits(bits);
  }

  // 转为无符号整数
  static int toUnsignedInt(byte value) {
    return value & 0xFF;
  }

  static class EndOfDataException extends Exception {
  }
}
