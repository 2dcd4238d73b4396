/*
 * Purchase popup dialog whose whole layout is built in code when it is constructed. A full-screen
 * vertical root centers a fixed-size panel holding a description and two tappable button rows,
 * with a close image below the panel. Backgrounds are decoded from asset files, and taps are
 * forwarded to a single Listener set through setListener. The back key is swallowed, so the close
 * image is how the class itself dismisses the dialog.
 */
package com.brarania.rockat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContinueDialog extends Dialog {

    private LinearLayout popupBuy, rootView;
    private LinearLayout ln_btn1, ln_btn2;
    private TextView txtDes;
    private ImageView btnClose;

    /**
     * Prefix joined to every asset file name opened in initViewDialog.
     */
    private String path = "";

    /**
     * Body text of the panel; the newline splits it into two lines.
     */
    private String des = "Unlock LooneyDash NoEL \nUnlock full map,Remove ADS";

    Listener listener;

    /**
     * Receives the three taps; MyEpisodeActivity implements it to start the matching purchase.
     */
    public interface Listener {
        void buyFreeTrial();

        void buyOneMonth();

        void close();
    }

    /**
     * May be called at any time after construction, because each click handler reads listener at
     * click time and skips the call while it is null.
     */
    public void setListener(Listener l) {
        listener = l;
    }


    private Context mContext;

    /**
     * Uses the platform dialog theme and builds the views at once, so the dialog is ready to show
     * as soon as the constructor returns.
     */
    public ContinueDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        mContext = context;
        initViewDialog(mContext);
    }

    private void initViewDialog(Context mContext) {
        try {
            // MATCH_PARENT on both axes with CENTER gravity keeps the panel and the close image
            // stacked in the middle of the window.
            rootView = new LinearLayout(mContext);
            LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(paramsRoot);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);

            popupBuy = new LinearLayout(mContext);
            // Fixed panel of 334 by 454 dp. Every child below is placed inside these bounds using
            // dp values passed through Utils.dpToPx, so changing the panel size means revisiting
            // those numbers.
            LinearLayout.LayoutParams params_popupBuy = new LinearLayout.LayoutParams(Utils.dpToPx(mContext, 334),
                    Utils.dpToPx(mContext, 454));
            popupBuy.setLayoutParams(params_popupBuy);
            popupBuy.setOrientation(LinearLayout.VERTICAL);
            // If open throws an IOException because the asset is absent, control jumps straight to
            // the catch at the end of the method and setContentView is not reached.
            Drawable bg_popupBuy = Drawable.createFromStream(mContext.getAssets().open(path + "popupwindow_buy_ad_bg.png"), null);
            popupBuy.setBackground(bg_popupBuy);
            rootView.addView(popupBuy);

            txtDes = new TextView(mContext);
            LinearLayout.LayoutParams params_txtDes = new LinearLayout.LayoutParams(Utils.dpToPx(mContext, 297),
                    Utils.dpToPx(mContext, 90));
            // Places the text 215 dp from the panel's top; with its 90 dp height, the rows after
            // it start at 215 + 90 = 305 dp.
            params_txtDes.setMargins(0, Utils.dpToPx(mContext, 215), 0, 0);
            params_txtDes.gravity = Gravity.CENTER_HORIZONTAL;
            txtDes.setLayoutParams(params_txtDes);
            txtDes.setGravity(Gravity.CENTER);
            txtDes.setText(des);
            txtDes.setTextColor(Color.BLACK);
            txtDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            popupBuy.addView(txtDes);

            //btn 1
            ln_btn1 = new LinearLayout(mContext);
            // First button row, 246 by 60 dp, directly under the text. It spans 305 to 365 dp of
            // the 454 dp panel, and the second row follows at 365 to 425 dp, leaving 29 dp at the
            // bottom.
            LinearLayout.LayoutParams params_ln_btn1 = new LinearLayout.LayoutParams(Utils.dpToPx(mContext, 246),
                    Utils.dpToPx(mContext, 60));
            params_ln_btn1.gravity = Gravity.CENTER_HORIZONTAL;

            ln_btn1.setLayoutParams(params_ln_btn1);
            ln_btn1.setOrientation(LinearLayout.VERTICAL);
            Drawable bg_ln_btn1 = Drawable.createFromStream(mContext.getAssets().open(path + "popupwindow_buy_ad_free_day_bg.png"), null);
            ln_btn1.setBackground(bg_ln_btn1);
            // The whole row is the click target, so tapping either of its text lines triggers
            // buyFreeTrial.
            ln_btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.buyFreeTrial();
                }
            });
            popupBuy.addView(ln_btn1);

            TextView txtTryForFree = new TextView(mContext);
            LinearLayout.LayoutParams params_txtTryForFree = new LinearLayout.LayoutParams(Utils.dpToPx(mContext, 146),
                    Utils.dpToPx(mContext, 28));
            params_txtTryForFree.gravity = Gravity.CENTER_HORIZONTAL;
            // Inside the 60 dp row, the title takes 5 + 28 = 33 dp and the caption below it 14 dp,
            // for 47 dp in total.
            params_txtTryForFree.setMargins(0, Utils.dpToPx(mContext, 5), 0, 0);
            txtTryForFree.setLayoutParams(params_txtTryForFree);
            txtTryForFree.setGravity(Gravity.CENTER);
            txtTryForFree.setText("TRY FOR FREE");
            txtTryForFree.setTextColor(Color.WHITE);
            txtTryForFree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            ln_btn1.addView(txtTryForFree);

            TextView txt3dayfree = new TextView(mContext);
            LinearLayout.LayoutParams params_txt3dayfree = new LinearLayout.LayoutParams(Utils.dpToPx(mContext, 53),
                    Utils.dpToPx(mContext, 14));
            params_txt3dayfree.gravity = Gravity.CENTER_HORIZONTAL;
            txt3dayfree.setLayoutParams(params_txt3dayfree);
            txt3dayfree.setGravity(Gravity.CENTER);
            txt3dayfree.setText("3 days free");
            txt3dayfree.setTextColor(Color.WHITE);
            txt3dayfree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            ln_btn1.addView(txt3dayfree);
            //btn 2
            ln_btn2 = new LinearLayout(mContext);
            LinearLayout.LayoutParams params_ln_btn2 = new LinearLayout.LayoutParams(Utils.dpToPx(mContext, 246),
                    Utils.dpToPx(mContext, 60));
            params_ln_btn2.gravity = Gravity.CENTER_HORIZONTAL;

            ln_btn2.setLayoutParams(params_ln_btn2);
            ln_btn2.setOrientation(LinearLayout.VERTICAL);
            Drawable bg_ln_btn2 = Drawable.createFromStream(mContext.getAssets().open(path + "popupwindow_buy_ad_month.png"), null);
            ln_btn2.setBackground(bg_ln_btn2);
            // Same pattern as the first row, but it forwards to buyOneMonth.
            ln_btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.buyOneMonth();
                }
            });
            popupBuy.addView(ln_btn2);

            TextView txtOneMonth = new TextView(mContext);
            LinearLayout.LayoutParams params_txtOneMonth = new LinearLayout.LayoutParams(Utils.dpToPx(mContext, 165),
                    Utils.dpToPx(mContext, 28));
            params_txtOneMonth.gravity = Gravity.CENTER_HORIZONTAL;
            // An 8 dp top margin plus a 28 dp label fill 36 of the row's 60 dp; this row has a
            // single line of text.
            params_txtOneMonth.setMargins(0, Utils.dpToPx(mContext, 8), 0, 0);
            txtOneMonth.setLayoutParams(params_txtOneMonth);
            txtOneMonth.setGravity(Gravity.CENTER);
            txtOneMonth.setText("1 MONTH $14.99");
            txtOneMonth.setTextColor(Color.WHITE);
            txtOneMonth.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            ln_btn2.addView(txtOneMonth);


            // Added to rootView rather than popupBuy, so it sits 11 dp below the panel and outside
            // its background.
            btnClose = new ImageView(mContext);
            LinearLayout.LayoutParams params_btnClose = new LinearLayout.LayoutParams(Utils.dpToPx(mContext, 30),
                    Utils.dpToPx(mContext, 30));
            params_btnClose.setMargins(0, Utils.dpToPx(mContext, 11), 0, 0);
            btnClose.setLayoutParams(params_btnClose);
            Drawable bg_btnClose = Drawable.createFromStream(mContext.getAssets().open(path + "award_close.png"), null);
            btnClose.setBackground(bg_btnClose);
            // Dismisses first and then notifies the listener, so close() runs with the dialog
            // already gone.
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null)
                        listener.close();
                }
            });
            rootView.addView(btnClose);


            setContentView(rootView);
        } catch (Exception e) {
        }
    }

    /**
     * The empty override stops the back key from dismissing the dialog. Combined with
     * setCanceledOnTouchOutside(false) in the caller, the close image is the way out.
     */
    @Override
    public void onBackPressed() {
    }
}
