/*
 * Builds the app's dialogs from layout files and reports button presses through the small callback
 * interfaces declared below. One shared instance works with a static Context that every create
 * method uses, so init must run before any of them, and each init call swaps in the new Context
 * even when the instance already exists. The result dialog does the most work: it parses two
 * comma-separated number strings into chart series, pads them to a multiple of five points, hands
 * them to LineChartHelper and then colours a status line by the test status code.
 */
package com.norrodex.shineway.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norrodex.shineway.R;
import com.norrodex.shineway.api.MyApplication;
import com.norrodex.shineway.router.RouteUtil;
import com.norrodex.shineway.util.linechart.ILineChartData;
import com.norrodex.shineway.util.linechart.LineChartHelper;
import com.norrodex.shineway.util.linechart.LineChartMarkView2;
import com.github.mikephil.charting.charts.LineChart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyDialog {
    /**
     * Replaced on each init call and read by every create method, so dialogs are built against
     * whichever Context was passed last.
     */
    private static Context mContext;
    private static volatile MyDialog myDialog;
    /**
     * Starts true and governs outside-touch dismissal for createDialog and createTopDialog only;
     * the other dialogs always turn it off.
     */
    private boolean onTouchOutside = true;

    /**
     * Double-checked locking on the volatile field creates the instance once; the Context
     * assignment sits outside the lock, so it runs on every call.
     */
    public static MyDialog init(Context mContext) {
        MyDialog.mContext = mContext;
        if (myDialog == null) {
            synchronized (MyDialog.class) {
                if (myDialog == null) {
                    myDialog = new MyDialog();
                }
            }
        }
        return myDialog;
    }

    /**
     * type 0 makes submit close the dialog; any other type keeps it open and swaps submit for the
     * two-button row. Submit reports 0, while cancel and submit1 both report 1 and close.
     */
    public void createOnlyOkDialog(int type, String name, setContentOnClick listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_onlyok_dialog, null);

        TextView modelName = root.findViewById(R.id.modelName);
        TextView submit = root.findViewById(R.id.submit);
        TextView cancel = root.findViewById(R.id.cancel);
        TextView submit1 = root.findViewById(R.id.submit1);
        LinearLayout twoButton = root.findViewById(R.id.twoButton);

        modelName.setText(name);
        builder.setView(root);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        cancel.setOnClickListener(view -> {
            listener.setClick(1);
            dialog.cancel();
        });

        submit1.setOnClickListener(view -> {
            listener.setClick(1);
            dialog.cancel();
        });

        submit.setOnClickListener(view -> {
            listener.setClick(0);
            if (type==0){
                dialog.cancel();
            }else {
                submit.setVisibility(View.GONE);
                twoButton.setVisibility(View.VISIBLE);
            }
        });

        dialog.show();
    }

    /**
     * Submit passes the text of the sampleId field as it reads at click time, then closes; outside
     * touches do not dismiss it.
     */
    public void createOnlyTwoOkDialog(String name, setStringOnClick listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_onlyok_dialogtwo, null);

        TextView modelName = root.findViewById(R.id.modelName);
        TextView submit = root.findViewById(R.id.submit);

        modelName.setText(name);
        builder.setView(root);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        submit.setOnClickListener(view -> {
            listener.setClick(((EditText)root.findViewById(R.id.sampleId)).getText().toString());
            dialog.cancel();
        });

        dialog.show();
    }

    /**
     * grayScaleStr picks the layout: null hides the chart and shows the title, otherwise the chart
     * is built from grayScaleStr and HEX, so HEX must then be non-null as well.
     */
    public void createResultDialog(int testTime, int itemSampleTime, int COVIDStatus, String HEX, String grayScaleStr, float I, setOnClick listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_result_dialog, null);

        TextView modelName = root.findViewById(R.id.modelName);
        TextView submit = root.findViewById(R.id.submit);
        TextView title = root.findViewById(R.id.title);
        RelativeLayout lineChartLl = root.findViewById(R.id.lineChartLl);
        LineChart lineChart = root.findViewById(R.id.lineChart);

        if (!lineChart.isEmpty()) {
            lineChart.clear();
        }

        if (grayScaleStr != null) {
            lineChartLl.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);

            List<ILineChartData> sub = new ArrayList<>();
            List<ILineChartData> grayScale = new ArrayList<>();

            // A value with no comma becomes one point with no position set, labelled with the raw
            // double text, e.g. itemSampleTime 90 gives "1.5" and 60 gives "1.0".
            if (!grayScaleStr.contains(",")) {
                ILineChartData tmp = new ILineChartData();
                tmp.setValue(Float.parseFloat(grayScaleStr.replace("\"",
                        "")));
                tmp.setLabelName(String.valueOf((itemSampleTime * 1.0 / 60)));
                grayScale.add(tmp);
            } else {
                // Double quotes are stripped before splitting, and each part must parse as a float
                // or parseFloat throws NumberFormatException.
                String[] grayScaleSplit = grayScaleStr.replace("\"",
                        "").split(",");
                int j = 1;
                for (String s : grayScaleSplit) {
                    ILineChartData tmp = new ILineChartData();
                    tmp.setPosition(j);
                    tmp.setValue(Float.parseFloat(s.replace("\"",
                            "")));
                    // Label is itemSampleTime/60 times the 1-based position with trailing zeros
                    // stripped, e.g. itemSampleTime 30 at j = 4 gives 2.0, shown as "2".
                    tmp.setLabelName(BigDecimal.valueOf((itemSampleTime * 1.0 / 60)*j).stripTrailingZeros().toPlainString());
                    grayScale.add(tmp);
                    j++;
                }
            }

            // HEX goes through the same parsing as grayScaleStr and fills the first series.
            if (!HEX.contains(",")) {
                ILineChartData tmp = new ILineChartData();
                tmp.setValue(Float.parseFloat(HEX.replace("\"",
                        "")));
                tmp.setLabelName(String.valueOf((itemSampleTime * 1.0 / 60)));
                sub.add(tmp);
            } else {
                String[] subSplit = HEX.replace("\"",
                        "").split(",");
                int j = 1;
                for (String s : subSplit) {
                    ILineChartData tmp = new ILineChartData();
                    tmp.setPosition(j);
                    tmp.setValue(Float.parseFloat(s.replace("\"", "")));
                    tmp.setLabelName(BigDecimal.valueOf((itemSampleTime * 1.0 / 60)*j).stripTrailingZeros().toPlainString());
                    sub.add(tmp);
                    j++;
                }
            }

            // Pads sub to the next multiple of five by repeating its last value, and adds the same
            // number of repeats to grayScale. Example: 7 HEX points give pad = 3, so sub reaches
            // 10 and grayScale gains three points whose positions and labels continue from its own
            // size. A size that is already a multiple of five, such as 10, is left as is.
            if (sub.size() % 5 != 0) {
                for (int j = 1, pad = 5 - sub.size() % 5; j <= pad; j++) {
                    ILineChartData tmp = new ILineChartData();
                    // Position and label use the size before this add, so a padded point continues
                    // the numbering, e.g. size 7 gives position 8.
                    tmp.setPosition(sub.size() + 1);
                    tmp.setValue(sub.get(sub.size() - 1).getValue());
                    tmp.setLabelName(BigDecimal.valueOf((itemSampleTime * 1.0 / 60) * (sub.size() + 1)).stripTrailingZeros().toPlainString());
                    sub.add(tmp);
                    ILineChartData tmp1 = new ILineChartData();
                    tmp1.setLabelName(BigDecimal.valueOf((itemSampleTime * 1.0 / 60) * (grayScale.size() + 1)).stripTrailingZeros().toPlainString());
                    tmp1.setValue(grayScale.get(grayScale.size() - 1).getValue());
                    tmp1.setPosition(grayScale.size() + 1);
                    grayScale.add(tmp1);
                }
            }

            // Index 0 is the HEX series and index 1 the gray scale series; the legend names and
            // colours below are matched by this order, and the second series gets an empty legend
            // name.
            List<List<ILineChartData>> list = new ArrayList<>();
            list.add(sub);
            list.add(grayScale);

            List<String> legendNameList = new ArrayList<>();
            legendNameList.add("HEX");
            legendNameList.add("");

            LineChartHelper helper = new LineChartHelper(lineChart);
            helper.isLegend = true;
            helper.legendSize = 9.0f;

            LineChartMarkView2 mv = new LineChartMarkView2(mContext, lineChart.getXAxis().getValueFormatter());
            mv.setChartView(lineChart);

            lineChart.setMarker(mv);

            List<Integer> colors = new ArrayList<>();
            colors.add(ContextCompat.getColor(mContext, R.color.blue));
            colors.add(ContextCompat.getColor(mContext, R.color.teal_700));
            ContextCompat.getDrawable(mContext, R.drawable.linechart_color_bg1);

            // The longer series sets the point count passed to the helper, e.g. sizes 10 and 8
            // give 10.
            int line =  sub.size() < grayScale.size() ? grayScale.size() : sub.size();

            helper.showMultipleLineChart(testTime, itemSampleTime, list,
                    legendNameList, colors, line);
        } else {
            lineChartLl.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        }

        if (COVIDStatus == 3) {
            modelName.setText(mContext.getString(R.string.waitTest));
            modelName.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
        } else if (COVIDStatus == 2) {
            modelName.setText(mContext.getString(R.string.negative));
            modelName.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        } else {
            modelName.setText(I+ "\n" + mContext.getString(R.string.positive));
            modelName.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        }

        builder.setView(root);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        submit.setOnClickListener(view -> {
            listener.setClick();
            dialog.cancel();
        });

        dialog.show();
    }
    /**
     * Shows the agreement prompt with two tappable links. Affirm calls the listener and closes;
     * cancel closes and finishes the host, so mContext must be an Activity here. Neither back
     * presses nor outside touches dismiss it.
     */
    public void createPrivacyDialog(setOnClick listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.warm_privacy_dialog, null);
        String privacyAgreementContentS = mContext.getString(R.string.privacyAgreementContentS);
        String privacyAgreementContentE = mContext.getString(R.string.privacyAgreementContentE);
        String serviceAgreement = mContext.getString(R.string.serviceAgreement);
        String privacyAgreement = mContext.getString(R.string.privacyAgreement);


        // Text is laid out as S, service name, " & ", privacy name, E; the span offsets below
        // depend on this exact order.
        SpannableString spannableString = new SpannableString(privacyAgreementContentS + serviceAgreement + " & " + privacyAgreement + privacyAgreementContentE);

        // Tapping the service agreement text calls RouteUtil.forwardContact with 2, then clears
        // the tap highlight.
        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                RouteUtil.forwardContact(2);
                //清除点击高亮
                ((TextView) view).setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            }

            // Sets only the colour; since super is not called, the default link underline is not
            // applied.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.purple_500));
            }

        };

        // Same as the first span, but it covers the privacy agreement text and passes 1.
        ClickableSpan clickableSpan2 = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                RouteUtil.forwardContact(1);
                //清除点击高亮
                ((TextView) view).setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.purple_500));
            }

        };

            // Example: S of 10 chars and a service name of 8 give the first span [10, 18); the
            // second starts 3 later, past " & ", at 21 and runs for the privacy name's length.
            spannableString.setSpan(clickableSpan1, privacyAgreementContentS.length(), privacyAgreementContentS.length() + serviceAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(clickableSpan2, privacyAgreementContentS.length() + serviceAgreement.length() + 3, privacyAgreementContentS.length() + serviceAgreement.length() + 3 + privacyAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        TextView warnContent = view.findViewById(R.id.warnContent);

        warnContent.setText(spannableString);
        // LinkMovementMethod is what makes the spans respond to taps.
        warnContent.setMovementMethod(LinkMovementMethod.getInstance());

        TextView warnAffirm = view.findViewById(R.id.warnAffirm);
        TextView warnCancel = view.findViewById(R.id.warnCancel);

        builder.setView(view);

        Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(R.drawable.shape_color_white_radius_16);

        dialog.setCanceledOnTouchOutside(false);
        warnCancel.setOnClickListener(v -> {
            dialog.cancel();
            ((Activity) mContext).finish();
        });
        warnAffirm.setOnClickListener(v -> {
            listener.setClick();
            dialog.cancel();
        });

        dialog.show();
        // Window sizing is done after show(); height wraps the content and width is the app's
        // stored width minus 200.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = MyApplication.Companion.getWidth() - 200;
            window.setAttributes(lp);
        }

        // Blocks back-key dismissal too, so only the two buttons close the dialog.
        dialog.setCancelable(false);
    }


    /**
     * Submit calls the listener then closes; cancel closes without calling it.
     */
    public void createDialog(String content, setOnClick listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog, null);

        TextView modelName = root.findViewById(R.id.content);
        TextView submit = root.findViewById(R.id.submit);
        TextView cancel = root.findViewById(R.id.cancel);

        modelName.setText(content);
        builder.setView(root);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(onTouchOutside);

        submit.setOnClickListener(view -> {
            listener.setClick();
            dialog.cancel();
        });
        cancel.setOnClickListener(view -> {
            dialog.cancel();
        });

        dialog.show();
    }

    public interface setCallBackOnClick {
        void setNoClick();
        void setOKClick();
    }

    /**
     * Receives the top dialog before it is shown, so the caller can wire up its inflated views.
     */
    public interface setDialogOnClick {
        void setClick(Dialog dialog);
    }

    public interface setOnClick {
        void setClick();
    }

    public interface setStringOnClick {
        void setClick(String str);
    }


    public interface setContentOnClick {
        void setClick(int click);
    }

    /**
     * Full-width dialog pinned to the top of the screen with BottomDialogStyle; the listener runs
     * before sizing and show().
     */
    public void createTopDialog(setDialogOnClick listener) {
        Dialog topDialog = new Dialog(mContext, R.style.BottomDialogStyle);

        topDialog.setCanceledOnTouchOutside(onTouchOutside);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_top_dialog, null);
        topDialog.setContentView(contentView);
        listener.setClick(topDialog);

        Window dialogWindow = topDialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.TOP);//可设置dialog的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        topDialog.show();
    }



}
