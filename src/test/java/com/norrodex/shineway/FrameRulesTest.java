package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;

import com.norrodex.shineway.util.UtilsBlue;
import com.norrodex.shineway.vo.ByteUtils;
import org.junit.Test;

/** The frame rules that connecting and testing rest on: frame building with its CRC, short UUIDs, hex fields (plain JVM). */
public class FrameRulesTest {

  @Test
  public void framesUuidsAndHexFields() {
    UtilsBlue frames = UtilsBlue.INSTANCE;
    // the fixed frames written by the home screen and the steps page
    String[][] fixed = {
      {"0005", "9cbb"}, {"0006", "e8d2"}, {"0007", "c4f5"}, {"0008", "6929"},
      {"0013", "a63b"}, {"0016", "3a80"}, {"0017", "16a7"},
    };
    for (String[] f : fixed) {
      assertEquals("cdef000d" + f[0] + "000000000000000000" + f[1], frames.allWriteGatt(f[0], "00000000", "0000000000"));
    }
    // frames with data (CRC-16/KERMIT worked out apart from the app)
    assertEquals("cdef000d00140ea60e1000000000001d29", frames.allWriteGatt("0014", "0ea60e10", "0000000000"));
    assertEquals("cdef000d00090014025880ff00000011ad", frames.allWriteGatt("0009", "00140258", "80ff000000"));
    assertEquals("cdef000d000b0c02000000000000005600", frames.allWriteGatt("000b", "0c020000", "0000000000"));

    assertEquals("0xae3a", frames.getUuid("0000ae3a-0000-1000-8000-00805f9b34fb"));
    assertEquals("0xae3c", frames.getUuid("0000ae3c-0000-1000-8000-00805f9b34fb"));

    ByteUtils hex = ByteUtils.INSTANCE;
    assertEquals("0c", hex.intToHexStr(12));
    assertEquals("ff", hex.intToHexStr(255));
    assertEquals("0ea6", hex.intToHexStr2(3750));
    assertEquals("0014", hex.intToHexStr2(20));
    assertEquals(3, hex.hexStrToInt("03"));
    assertEquals(255, hex.hexStrToInt("ff"));
    assertEquals(3750, hex.hexStrToInt("0ea6"));
  }
}
