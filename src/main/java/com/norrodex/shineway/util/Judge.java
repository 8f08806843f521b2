/*
 * Estimates an onset time from three sampled channels and returns it as a float code. main copies
 * signal7, signal3 and signal2 into fixed 400-sample buffers and removes isolated spikes. It then
 * smooths each channel with four passes of a 5-point moving average. For each channel it finds the
 * steepest rise, walks back to where that rise starts, and converts the sample index to a time
 * scaled by jcnt. The pattern name picks which channels decide the result and how large the first
 * channel's rise must be; getmax and getmin supply the window extremes used throughout.
 */
package com.norrodex.shineway.util;

public class Judge {
	/**
	 * leng is compared against 4 before the first four characters of ptn_name are read, so
	 * ptn_name must have at least leng characters up to four. no_data must be at most 400 because
	 * samples are copied into 400-element buffers. Of the twelve arrays, only signal2, signal3 and
	 * signal7 are read. The return is a time rounded to hundredths, 9999, -1, or a fixed value for
	 * the T-prefixed names.
	 */
	public static float main(int[] signal0, int[] signal1, int[] signal2, int[] signal3, int[] signal4, int[] signal5,
			int[] signal6, int[] signal7, int[] signal8, int[] signal9, int[] signal10, int[] signal11, int no_data,
			String ptn_name, int leng, int jcnt) {
		// data00/data10/data20 hold the trimmed analysis window of each channel, and
		// data01/data11/data21 hold its second differences.
		float data0[] = new float[400];
		float data1[] = new float[400];
		float data2[] = new float[400];
		float data01[] = new float[400];
		float data11[] = new float[400];
		float data21[] = new float[400];
		float data000[] = new float[400];
		float data001[] = new float[400];
		float data002[] = new float[400];
		float data00[] = new float[400];
		float data10[] = new float[400];
		float data20[] = new float[400];

		float max0, min0, range0, dif0, dif01, result;
		int i, k;
		float slope_sgn = 0;
		int max_i0;
		float max_dif0;
		float time0, time1, time2;
		int head, stfrm;
		int wrk, wrk2;
		float wrk4;

		int ptn;
		float chi;

		result = -1;

		// Names starting T001, T002 and T003 return 10, 9999 and -1 before any sample is read or
		// no_data is checked.
		if (leng >= 4 && ptn_name.charAt(0) == 'T' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
				&& ptn_name.charAt(3) == '1') {
			result = 10;
			return result;
		} else if (leng >= 4 && ptn_name.charAt(0) == 'T' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
				&& ptn_name.charAt(3) == '2') {
			result = 9999;
			return result;
		} else if (leng >= 4 && ptn_name.charAt(0) == 'T' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
				&& ptn_name.charAt(3) == '3') {
			return -1;
		}

		// pattern selects the decision rule and the step threshold of the first channel
		if (leng >= 4) {
			// ptn 1 judges on the first channel alone, ptn 2 falls back to the second channel and
			// ptn 3 to the third. chi is the smallest single-step rise the first channel must
			// show. Unknown names, and names shorter than four characters, get ptn 1 with chi 2.
			if (ptn_name.charAt(0) == 'S' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
					&& ptn_name.charAt(3) == '1') {
				ptn = 1;
				chi = 2;
			} else if ((ptn_name.charAt(0) == 'S' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
					&& ptn_name.charAt(3) == '2')
					|| (ptn_name.charAt(0) == 'D' && ptn_name.charAt(1) == 'O' && ptn_name.charAt(2) == 'N'
							&& ptn_name.charAt(3) == 'G')) {
				ptn = 1;
				chi = 1.5F;
			} else if (ptn_name.charAt(0) == 'S' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
					&& ptn_name.charAt(3) == '3') {
				ptn = 1;
				chi = 2;
			} else if (ptn_name.charAt(0) == 'D' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
					&& ptn_name.charAt(3) == '1') {
				ptn = 2;
				chi = 2;
			} else if (ptn_name.charAt(0) == 'D' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
					&& ptn_name.charAt(3) == '2') {
				ptn = 2;
				chi = 1.5F;
			} else if (ptn_name.charAt(0) == 'D' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
					&& ptn_name.charAt(3) == '3') {
				ptn = 2;
				chi = 2;
			} else if (ptn_name.charAt(0) == 'D' && ptn_name.charAt(1) == '0' && ptn_name.charAt(2) == '0'
					&& ptn_name.charAt(3) == '4') {
				ptn = 3;
				chi = 2;
			} else {
				ptn = 1;
				chi = 2;
			}
		} else {
			ptn = 1;
			chi = 2;
		}

		// Zeroing makes every sample from no_data on read as 0 in later windows.
		for (i = 0; i < 400; ++i) {
			data0[i] = 0;
			data1[i] = 0;
			data2[i] = 0;
			data01[i] = 0;
			data11[i] = 0;
			data21[i] = 0;
			data00[i] = 0;
			data10[i] = 0;
			data20[i] = 0;
		}
		for (i = 0; i < no_data; ++i) {
			data0[i] = signal7[i];
			data1[i] = signal3[i];
			data2[i] = signal2[i];
		}

		// At least 20 samples keeps the analysis window used below (no_data - 9 samples) at 11 or
		// more.
		if (no_data < 20) {
			result = -1;
			return result;
		}

		// remove single-sample spikes within each 10-sample window
		i = 0;

		// Each window covers samples i..i+9, because getmax and getmin treat the end index as
		// exclusive. In any triple inside the window, a middle sample more than 30% of the window
		// range above both neighbours, or below both, is replaced by their mean. The window is
		// then rescanned with the new range. Example: range 40 and samples 100, 140, 100 give
		// steps of 40/40 = 1 > 0.3, so 140 becomes 100.
		while (i <= no_data - 10) {
			wrk = 1;
			wrk2 = 0;
			while (wrk == 1) {
				wrk2 = wrk2 + 1;
				max0 = getmax(data0, no_data, i, i + 10);
				min0 = getmin(data0, no_data, i, i + 10);
				range0 = max0 - min0;
				// A flat window has nothing to correct and its range would be a zero divisor. wrk2
				// caps the work at 10 corrections per window start.
				if (range0 < 0.000001 && range0 > -0.000001) {
					break;
				} else if (wrk2 > 10) {
					break;
				}

				wrk = 0;
				for (k = 0; k <= 7; ++k) {
					dif0 = data0[i + k + 1] - data0[i + k];
					dif01 = data0[i + k + 1] - data0[i + k + 2];
					if (dif0 / range0 > 0.3F && dif01 / range0 > 0.3F
							|| -dif0 / range0 > 0.3F && -dif01 / range0 > 0.3F) {
						data0[i + k + 1] = (data0[i + k] + data0[i + k + 2]) / 2;
						wrk = 1;
						break;
					}
				}

			}
			i = i + 1;
		}

		// Same spike removal as above, on the second channel here and the third channel next.
		for (i = 0; i <= no_data - 10; ++i) {
			wrk = 1;
			wrk2 = 0;
			while (wrk == 1) {
				wrk2 = wrk2 + 1;
				max0 = getmax(data1, no_data, i, i + 10);
				min0 = getmin(data1, no_data, i, i + 10);
				range0 = max0 - min0;
				if (range0 < 0.000001 && range0 > -0.000001) {
					break;
				} else if (wrk2 > 10) {
					break;
				}

				wrk = 0;
				for (k = 0; k <= 7; ++k) {
					dif0 = data1[i + k + 1] - data1[i + k];
					dif01 = data1[i + k + 1] - data1[i + k + 2];
					if (dif0 / range0 > 0.3F && dif01 / range0 > 0.3F
							|| -dif0 / range0 > 0.3F && -dif01 / range0 > 0.3F) {
						data1[i + k + 1] = (data1[i + k] + data1[i + k + 2]) / 2;
						wrk = 1;
						break;
					}
				}

			}
		}

		for (i = 0; i <= no_data - 10; ++i) {
			wrk = 1;
			wrk2 = 0;
			while (wrk == 1) {
				wrk2 = wrk2 + 1;
				max0 = getmax(data2, no_data, i, i + 10);
				min0 = getmin(data2, no_data, i, i + 10);
				range0 = max0 - min0;
				if (range0 < 0.000001 && range0 > -0.000001) {
					break;
				} else if (wrk2 > 10) {
					break;
				}

				wrk = 0;
				for (k = 0; k <= 7; ++k) {
					dif0 = data2[i + k + 1] - data2[i + k];
					dif01 = data2[i + k + 1] - data2[i + k + 2];
					if (dif0 / range0 > 0.3F && dif01 / range0 > 0.3F
							|| -dif0 / range0 > 0.3F && -dif01 / range0 > 0.3F) {
						data2[i + k + 1] = (data2[i + k] + data2[i + k + 2]) / 2;
						wrk = 1;
						break;
					}
				}

			}
		}

		// 5-point moving average, applied four times
		for (i = 0; i < 400; ++i) {
			// Each pass adds into a buffer, so clearing it first keeps sums from the previous pass
			// from carrying over.
			data000[i] = 0;
			data001[i] = 0;
			data002[i] = 0;
		}
		for (i = 0; i <= 1; ++i) {
			data000[i] = data0[i];
			data001[i] = data1[i];
			data002[i] = data2[i];
		}

		i = 0;
		// Output sample i+2 is the mean of input samples i..i+4. Indices 2..no_data-3 are
		// averaged, while the first two (copied above) and the last two (copied below) keep their
		// values.
		while (i <= no_data - 5) {
			for (k = 0; k <= 4; ++k) {
				data000[i + 2] = data000[i + 2] + data0[i + k];
				data001[i + 2] = data001[i + 2] + data1[i + k];
				data002[i + 2] = data002[i + 2] + data2[i + k];
			}
			data000[i + 2] = data000[i + 2] / 5;
			data001[i + 2] = data001[i + 2] / 5;
			data002[i + 2] = data002[i + 2] / 5;
			i = i + 1;
		}
		for (i = no_data - 2; i < no_data; ++i) {
			data000[i] = data0[i];
			data001[i] = data1[i];
			data002[i] = data2[i];
		}

		// Copying back makes the next pass smooth the already smoothed data.
		for (i = 0; i < 400; ++i) {
			data0[i] = data000[i];
			data1[i] = data001[i];
			data2[i] = data002[i];
		}

		for (i = 0; i < 400; ++i) {
			data000[i] = 0;
			data001[i] = 0;
			data002[i] = 0;
		}
		for (i = 0; i <= 1; ++i) {
			data000[i] = data0[i];
			data001[i] = data1[i];
			data002[i] = data2[i];
		}

		i = 0;
		while (i <= no_data - 5) {
			for (k = 0; k <= 4; ++k) {
				data000[i + 2] = data000[i + 2] + data0[i + k];
				data001[i + 2] = data001[i + 2] + data1[i + k];
				data002[i + 2] = data002[i + 2] + data2[i + k];
			}
			data000[i + 2] = data000[i + 2] / 5;
			data001[i + 2] = data001[i + 2] / 5;
			data002[i + 2] = data002[i + 2] / 5;
			i = i + 1;
		}
		for (i = no_data - 2; i < no_data; ++i) {
			data000[i] = data0[i];
			data001[i] = data1[i];
			data002[i] = data2[i];
		}

		for (i = 0; i < 400; ++i) {
			data0[i] = data000[i];
			data1[i] = data001[i];
			data2[i] = data002[i];
		}

		for (i = 0; i < 400; ++i) {
			data000[i] = 0;
			data001[i] = 0;
			data002[i] = 0;
		}
		for (i = 0; i <= 1; ++i) {
			data000[i] = data0[i];
			data001[i] = data1[i];
			data002[i] = data2[i];
		}

		i = 0;
		while (i <= no_data - 5) {
			for (k = 0; k <= 4; ++k) {
				data000[i + 2] = data000[i + 2] + data0[i + k];
				data001[i + 2] = data001[i + 2] + data1[i + k];
				data002[i + 2] = data002[i + 2] + data2[i + k];
			}
			data000[i + 2] = data000[i + 2] / 5;
			data001[i + 2] = data001[i + 2] / 5;
			data002[i + 2] = data002[i + 2] / 5;
			i = i + 1;
		}
		for (i = no_data - 2; i < no_data; ++i) {
			data000[i] = data0[i];
			data001[i] = data1[i];
			data002[i] = data2[i];
		}

		for (i = 0; i < 400; ++i) {
			data0[i] = data000[i];
			data1[i] = data001[i];
			data2[i] = data002[i];
		}

		for (i = 0; i < 400; ++i) {
			data000[i] = 0;
			data001[i] = 0;
			data002[i] = 0;
		}
		for (i = 0; i <= 1; ++i) {
			data000[i] = data0[i];
			data001[i] = data1[i];
			data002[i] = data2[i];
		}

		i = 0;
		while (i <= no_data - 5) {
			for (k = 0; k <= 4; ++k) {
				data000[i + 2] = data000[i + 2] + data0[i + k];
				data001[i + 2] = data001[i + 2] + data1[i + k];
				data002[i + 2] = data002[i + 2] + data2[i + k];
			}
			data000[i + 2] = data000[i + 2] / 5;
			data001[i + 2] = data001[i + 2] / 5;
			data002[i + 2] = data002[i + 2] / 5;
			i = i + 1;
		}
		for (i = no_data - 2; i < no_data; ++i) {
			data000[i] = data0[i];
			data001[i] = data1[i];
			data002[i] = data2[i];
		}

		for (i = 0; i < 400; ++i) {
			data0[i] = data000[i];
			data1[i] = data001[i];
			data2[i] = data002[i];
		}

		// frames skipped at the start and at the end of the signal
		head = 6;
		stfrm = 3;

		// first channel: find the onset before the steepest rise
		for (i = 0; i < no_data - head - stfrm; ++i) {
			data00[i] = data0[i + head];
		}
		max0 = getmax(data00, no_data - head - stfrm, 0, no_data - head - stfrm);
		min0 = getmin(data00, no_data - head - stfrm, 0, no_data - head - stfrm);
		range0 = max0 - min0;
		max_dif0 = 0;
		max_i0 = 0;
		// Only positive steps count because max_dif0 starts at 0, and ties keep the earliest
		// index.
		for (i = 0; i <= no_data - head - stfrm - 2; ++i) {
			if (data00[i + 1] - data00[i] > max_dif0) {
				max_dif0 = data00[i + 1] - data00[i];
				max_i0 = i;
			}
		}
		// A steepest rise in the first five window samples, or one smaller than chi, counts as no
		// onset.
		if (max_i0 < 5 || max_dif0 < chi) {
			time0 = 9999;
		} else {
			// walk back until the relative step falls below the threshold
			wrk = 1;
			// range0 is positive here because a rise of at least chi was found. The loop steps
			// left from the steepest rise until a step falls under 1.5% of the range. slope_sgn is
			// that step as a fraction of the threshold, below 1 and possibly negative, and is
			// added as a sub-sample offset. If every step back to index 0 is steep, the onset
			// becomes 5 with no offset.
			while (wrk == 1) {
				if (max_i0 < 0) {
					wrk = 0;
					slope_sgn = 0;
					i = 5;
				} else if ((data00[max_i0 + 1] - data00[max_i0]) / range0 < 0.015F) {
					wrk = 0;
					slope_sgn = (data00[max_i0 + 1] - data00[max_i0]) / range0 / 0.015F;
					i = max_i0 + 1;
				} else {
					max_i0 = max_i0 - 1;
				}
			}
			if (i < 1) {
				i = 1;
			}

			// wrk4 is the baseline: the mean of up to five samples just before the onset. i is at
			// least 1, so the divisor is at least 1.
			wrk4 = 0;
			wrk2 = i - 5;
			if (wrk2 < 0) {
				wrk2 = 0;
			}
			for (k = wrk2; k <= i - 1; ++k) {
				wrk4 = wrk4 + data00[k];
			}
			wrk4 = wrk4 / (i - wrk2);

			// Second differences run from the onset to the window's second-last sample, giving n -
			// 1 - i values.
			for (k = i; k <= no_data - head - stfrm - 2; ++k) {
				data01[k - i] = data00[k + 1] + data00[k - 1] - data00[k] * 2;
			}

			// The onset is accepted when some second difference from it onward is below 10 and the
			// window maximum is at least 20 above the baseline.
			if (getmin(data01, no_data - head - stfrm - 1 - i, 0, no_data - head - stfrm - 1 - i) < 10
					&& max0 - wrk4 >= 20) {
				i = i + head;
				// The index is shifted back to the full signal, scaled by jcnt/60 and rounded half
				// up to hundredths. Example: i=26, slope_sgn 0.25 and jcnt 30 give 26.25*30/60 =
				// 13.125; 1312.5+0.5 truncates to 1313, giving 13.13.
				time0 = (float) ((int) ((i + slope_sgn) * jcnt / 60.0F * 100 + 0.5) * 0.01);
			} else {
				time0 = 9999;
			}
		}

		// second channel
		for (i = 0; i < no_data - head - stfrm; ++i) {
			data10[i] = data1[i + head];
		}
		max0 = getmax(data10, no_data - head - stfrm, 0, no_data - head - stfrm);
		min0 = getmin(data10, no_data - head - stfrm, 0, no_data - head - stfrm);
		range0 = max0 - min0;
		max_dif0 = 0;
		max_i0 = 0;
		for (i = 0; i <= no_data - head - stfrm - 2; ++i) {
			if (data10[i + 1] - data10[i] > max_dif0) {
				max_dif0 = data10[i + 1] - data10[i];
				max_i0 = i;
			}
		}
		// The second channel needs a step of at least 3, uses a 4% flat-step threshold and needs a
		// rise of 60 over baseline; otherwise it matches the first channel.
		if (max_i0 < 5 || max_dif0 < 3) {
			time1 = 9999;
		} else {
			wrk = 1;
			while (wrk == 1) {
				if (max_i0 < 0) {
					wrk = 0;
					slope_sgn = 0;
					i = 5;
				} else if ((data10[max_i0 + 1] - data10[max_i0]) / range0 < 0.04F) {
					wrk = 0;
					slope_sgn = (data10[max_i0 + 1] - data10[max_i0]) / range0 / 0.04F;
					i = max_i0 + 1;
				} else {
					max_i0 = max_i0 - 1;
				}
			}
			if (i < 1) {
				i = 1;
			}

			wrk4 = 0;
			wrk2 = i - 5;
			if (wrk2 < 0) {
				wrk2 = 0;
			}
			for (k = wrk2; k <= i - 1; ++k) {
				wrk4 = wrk4 + data10[k];
			}
			wrk4 = wrk4 / (i - wrk2);

			for (k = i; k <= no_data - head - stfrm - 2; ++k) {
				data11[k - i] = data10[k + 1] + data10[k - 1] - data10[k] * 2;
			}

			if (getmin(data11, no_data - head - stfrm - 1 - i, 0, no_data - head - stfrm - 1 - i) < 10
					&& max0 - wrk4 >= 60) {
				i = i + head;
				time1 = (float) ((int) ((i + slope_sgn) * jcnt / 60.0F * 100 + 0.5) * 0.01);
			} else {
				time1 = 9999;
			}
		}

		// third channel
		for (i = 0; i < no_data - head - stfrm; ++i) {
			data20[i] = data2[i + head];
		}
		max0 = getmax(data20, no_data - head - stfrm, 0, no_data - head - stfrm);
		min0 = getmin(data20, no_data - head - stfrm, 0, no_data - head - stfrm);
		range0 = max0 - min0;
		max_dif0 = 0;
		max_i0 = 0;
		for (i = 0; i <= no_data - head - stfrm - 2; ++i) {
			if (data20[i + 1] - data20[i] > max_dif0) {
				max_dif0 = data20[i + 1] - data20[i];
				max_i0 = i;
			}
		}
		// The third channel uses the same thresholds as the second.
		if (max_i0 < 5 || max_dif0 < 3) {
			time2 = 9999;
		} else {
			wrk = 1;
			while (wrk == 1) {
				if (max_i0 < 0) {
					wrk = 0;
					slope_sgn = 0;
					i = 5;
				} else if ((data20[max_i0 + 1] - data20[max_i0]) / range0 < 0.04F) {
					wrk = 0;
					slope_sgn = (data20[max_i0 + 1] - data20[max_i0]) / range0 / 0.04F;
					i = max_i0 + 1;
				} else {
					max_i0 = max_i0 - 1;
				}
			}
			if (i < 1) {
				i = 1;
			}

			wrk4 = 0;
			wrk2 = i - 5;
			if (wrk2 < 0) {
				wrk2 = 0;
			}
			for (k = wrk2; k <= i - 1; ++k) {
				wrk4 = wrk4 + data20[k];
			}
			wrk4 = wrk4 / (i - wrk2);

			for (k = i; k <= no_data - head - stfrm - 2; ++k) {
				data21[k - i] = data20[k + 1] + data20[k - 1] - data20[k] * 2;
			}

			if (getmin(data21, no_data - head - stfrm - 1 - i, 0, no_data - head - stfrm - 1 - i) < 10
					&& max0 - wrk4 >= 60) {
				i = i + head;
				time2 = (float) ((int) ((i + slope_sgn) * jcnt / 60.0F * 100 + 0.5) * 0.01);
			} else {
				time2 = 9999;
			}
		}

		// ptn 2 and 3 report 9999 when the first channel finds no onset but their backup channel
		// does, and -1 when neither does.
		if (ptn == 1) {
			result = time0;
		} else if (ptn == 2) {
			if (time0 == 9999) {
				if (time1 == 9999) {
					result = -1;
				} else {
					result = 9999;
				}
			} else {
				result = time0;
			}
		} else if (ptn == 3) {
			if (time0 == 9999) {
				if (time2 == 9999) {
					result = -1;
				} else {
					result = 9999;
				}
			} else {
				result = time0;
			}
		} else {
			result = 0;
		}

		return result;

	};

	/**
	 * Returns the largest of pat[i..j-1], starting from pat[i], so i must be a valid index. When i
	 * >= j it returns pat[i].
	 */
	public static float getmax(float pat[], int dimension, int i, int j) {
		float tmp, max_tmp;
		max_tmp = pat[i];
		while (i < j) {
			tmp = pat[i++];
			max_tmp = tmp > max_tmp ? tmp : max_tmp;
		}
		return max_tmp;
	};

	/**
	 * Same scan as getmax, keeping the smallest value.
	 */
	public static float getmin(float pat[], int dimension, int i, int j) {
		float tmp, min_tmp;
		min_tmp = pat[i];
		while (i < j) {
			tmp = pat[i++];
			min_tmp = tmp < min_tmp ? tmp : min_tmp;
		}
		return min_tmp;
	};

	public static String getversion() {
		return "20230309";
	}

}
