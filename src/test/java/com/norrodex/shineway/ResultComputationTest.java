package com.norrodex.shineway;

import static org.junit.Assert.assertEquals;

import com.norrodex.shineway.util.Judge;
import com.norrodex.shineway.util.ObtainTestResults;
import java.util.Arrays;
import org.junit.Test;

/** The onset rules of Judge.main and ObtainTestResults.main (plain JVM). */
public class ResultComputationTest {

  private static int[] flat(int n) {
    int[] s = new int[n];
    Arrays.fill(s, 1000);
    return s;
  }

  /**
   * 1000, then 1625 from sample 20. Judge's four 5-point averages turn the jump of 625 = 5^4 into
   * exact steps 1, 4, 10, 20, 35, 52, 68, 80, 85, 80, ... (the coefficients of (1+x+..+x^4)^4).
   */
  private static int[] rise(int n) {
    int[] s = flat(n);
    Arrays.fill(s, 20, n, 1625);
    return s;
  }

  /** Judge.main with channel one, two and three in slots 8, 4 and 3; the other slots flat. */
  private static float judge(String pattern, int[] one, int[] two, int[] three) {
    int n = one.length;
    int[] f = flat(n);
    return Judge.main(f, f, three, two, f, f, f, one, f, f, f, f, n, pattern, pattern.length(), 60);
  }

  @Test
  public void onsetRulesByPattern() {
    int[] f = flat(40);
    int[] r = rise(40);
    assertEquals(10f, judge("T001", r, r, r), 0f);
    assertEquals(9999f, judge("T002", r, r, r), 0f);
    assertEquals(-1f, judge("T003", r, r, r), 0f);
    int[] shortOne = Arrays.copyOf(r, 19);
    assertEquals(-1f, judge("S001", shortOne, shortOne, shortOne), 0f);
    // After trimming 6 head frames the steepest step (85) is at 13; walking back, the first step
    // under 1.5 % of the range (625) is 4, at 6: onset 7 + 6 + 4 / 625 / 0.015, in minutes at 60 s a
    // sample, two decimals: 13.43.
    assertEquals(13.43f, judge("S001", r, f, f), 1e-4f);
    assertEquals(9999f, judge("S001", f, f, f), 0f);
    // 250 samples (the buffers hold 400) with the same rise 20 samples from the end: 210 later
    int[] late = flat(250);
    Arrays.fill(late, 230, 250, 1625);
    assertEquals(223.43f, judge("S001", late, flat(250), flat(250)), 1e-3f);
    // D001-D003 fall back on the second channel, D004 on the third: 9999 when only that one rises
    assertEquals(13.43f, judge("D001", r, f, f), 1e-4f);
    assertEquals(9999f, judge("D001", f, r, f), 0f);
    assertEquals(-1f, judge("D001", f, f, r), 0f);
    assertEquals(9999f, judge("D004", f, f, r), 0f);
    assertEquals(-1f, judge("D004", f, r, f), 0f);

    // ObtainTestResults: after the 6 dropped points the steepest step (30) is at 10; walking back,
    // the first step of exactly 1 ends at 8, the rise (198 - 100.125) is over 60: (8 + 6) / 2.
    int[] data = {100, 100, 100, 100, 100, 100,
        100, 100, 100, 100, 100, 100, 100, 101, 102, 110, 130, 160, 180, 190, 195, 197, 198, 198, 198, 198};
    assertEquals(7f, ObtainTestResults.main(data), 0f);
    int[] still = new int[26];
    Arrays.fill(still, 100);
    assertEquals(9999f, ObtainTestResults.main(still), 0f);
    assertEquals(-1f, ObtainTestResults.main(Arrays.copyOf(data, 19)), 0f);
  }
}
