package com.norrodex.shineway.util;

import java.util.Arrays;

public class ObtainTestResults {
    public static float main(int[] oData){
        if(oData.length < 20){
            return -1.0f;
        }
        int[] data = denoise(Arrays.copyOfRange(oData, 6, oData.length));//去掉前六个点
        int C= getmax(data);
        int document=0;
        int max=0;
        for (int inx = 0; inx < data.length-1; inx++) {
            if ((data[inx+1]-data[inx])> max) {
                max =data[inx+1]-data[inx];
                document=inx;
            }
        }
        if(document>= 5 && max>= 3)  {
            int m=5;
            while (document>= 0) {
                if (data[document+1]-data[document]==1) {
                    m=(document+1);
                    break;
                }
                document =(document-1);
            }
            if(m<1){
                m=1;
            }
            int[] DataWith=Arrays.copyOfRange(data,0, m);
            float B= getavg(DataWith);
            int[] diff = new int[data.length-2];
            for (int inx = 1; inx < data.length-1; inx++) {
                    diff[inx-1] = data[inx+1] + data[inx-1] - data[inx]*2;
            }
            int minDiff=getmin(diff);
            if(minDiff<0 && (C-B) >=60) {
                return (float) (((m+6)/2.0));
            }else {
                return 9999;
            }
        }else {
            return 9999;
        }
    }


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

    public static int getmax(int[] array) { //求最大值
        int C = array[0];
        for (int top = 0; top < array.length; top++) {
            if (array[top] > C) {
                C = array[top];
            }
        }
        return C;
    }

    public static int getmin(int[] array) { //求最小值

        int C = array[0];
        for (int top = 0; top < array.length; top++) {
            if (array[top] < C) {
                C = array[top];
            }
        }
        return C;
    }

    public static float getavg(int[] DataWith) {
        //求其平均值
        float  total = 0;
        for (int top = 0; top < DataWith.length; top++) {
            total +=(float) DataWith[top];
        }
        return (float) (total /DataWith.length);
    }
}
