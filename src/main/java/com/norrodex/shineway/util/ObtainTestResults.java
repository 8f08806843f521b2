/*
 * Finds where a sampled curve starts a clear rise and returns a value derived from that index.
 * main drops the first six samples, smooths single-point spikes with denoise, finds the steepest
 * upward step, walks back to where the climb began, and checks that the curve bends and rises at
 * least 60 above its starting average. It returns -1 for fewer than 20 samples and 9999 when no
 * such rise is found.
 */
package com.norrodex.shineway.util;

import java.util.Arrays;

public class ObtainTestResults {
    public static float main(int[] oData){
        if(oData.length < 20){
            return -1.0f;
        }
        // copyOfRange makes a new array, so denoise edits the copy and oData stays unchanged.
        int[] data = denoise(Arrays.copyOfRange(oData, 6, oData.length));//去掉前六个点
        int C= getmax(data);
        int steepest=0;
        int max=0;
        // Strict > keeps the first of equal largest steps, and max starting at 0 means only rising
        // steps count.
        for (int inx = 0; inx < data.length-1; inx++) {
            if ((data[inx+1]-data[inx])> max) {
                max =data[inx+1]-data[inx];
                steepest=inx;
            }
        }
        if(steepest>= 5 && max>= 3)  {
            int m=5;
            // Walks back from the steepest step to the nearest step of exactly 1 and takes the
            // index after it as the rise start; if none is found m stays 5. Example: steps of 1 at
            // indices 7 and 12 with the steepest at 15 give m = 13.
            while (steepest>= 0) {
                if (data[steepest+1]-data[steepest]==1) {
                    m=(steepest+1);
                    break;
                }
                steepest =(steepest-1);
            }
            if(m<1){
                m=1;
            }
            int[] beforeRise=Arrays.copyOfRange(data,0, m);
            float B= getavg(beforeRise);
            // Second differences data[i+1] + data[i-1] - 2*data[i]; a negative value marks a point
            // where the curve bends downward.
            int[] diff = new int[data.length-2];
            for (int inx = 1; inx < data.length-1; inx++) {
                    diff[inx-1] = data[inx+1] + data[inx-1] - data[inx]*2;
            }
            int minDiff=getmin(diff);
            // C is the maximum of the smoothed data and B the average before m. Example: m = 10
            // returns (10+6)/2.0 = 8.0, adding back the six dropped samples.
            if(minDiff<0 && (C-B) >=60) {
                return (float) ((m+6)/2.0);
            }else {
                return 9999;
            }
        }else {
            return 9999;
        }
    }


    /**
     * Edits wave in place and returns it; arrays shorter than 10 come back unchanged. A 10-point
     * window slides one step at a time, and any interior point more than 30% of the window's range
     * above both neighbours, or below both, is set to their integer average. The window is
     * rescanned after each change, for at most 10 passes, and skipped once flat.
     */
    public static int[] denoise(int[] wave){
        if(wave.length<10){
            return wave;
        }
        for(int i=0;i< wave.length-10+1;i++){
            boolean recheck = true;
            int cnt = 0;
            while(recheck){
                float range = getmax(Arrays.copyOfRange(wave, i, i+10)) - getmin(Arrays.copyOfRange(wave, i, i+10));
                if(range == 0 || ++cnt > 10) break;
                recheck = false;
                for(int j=0;j<8;j++){
                    float d0 = wave[i+j+1] - wave[i+j];
                    float d1 = wave[i+j+1] - wave[i+j+2];
                    // Example: range 100, neighbours 20 and 30 and middle 70 give d0 = 50 and d1 =
                    // 40, both above 0.3 of the range, so the middle becomes 25.
                    if((d0 /range > 0.3f && d1 /range > 0.3f) || (-d0 /range > 0.3f && -d1 /range > 0.3f)){
                        wave[i+j+1]=(wave[i+j] + wave[i+j+2])/2;
                        recheck = true;//try again in to see if spikes still present
                        break;
                    }
                }
            }
        }
        return wave;
    }

    /**
     * Throws on an empty array, since array[0] is read first.
     */
    public static int getmax(int[] array) { //求最大值
        int max = array[0];
        for (int i = 0; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

    public static int getmin(int[] array) { //求最小值

        int min = array[0];
        for (int i = 0; i < array.length; i++) {
            if (array[i] < min) {
                min = array[i];
            }
        }
        return min;
    }

    public static float getavg(int[] values) {
        //求其平均值
        float  total = 0;
        for (int i = 0; i < values.length; i++) {
            total += values[i];
        }
        // Float division, so an empty array yields NaN.
        return total /values.length;
    }
}
