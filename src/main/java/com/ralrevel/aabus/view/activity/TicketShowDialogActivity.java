/*
 * Displays a ticket code in a dialog-style activity together with the holder's identity, and
 * animates the code until the screen closes. actionStart puts the code in the "T_CODE" extra.
 * onCreate binds views and calls initView, which reads that extra and values from SpUtils to
 * choose between avatar plus name or phone only, then starts an endless animator set. onDestroy
 * cancels that set, tapping the frame finishes the activity, and onResume/onPause report to the
 * Umeng analytics agent.
 */
package com.ralrevel.aabus.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.utils.GlideCircleImage;
import com.ralrevel.aabus.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

public class TicketShowDialogActivity extends Activity {

    @Bind(R.id.ticket_show_layout)
    FrameLayout ticketShowLayout;

    @Bind(R.id.ticket_show_tCode)
    TextView ticketShowTCode;
    @Bind(R.id.ticket_show_info)
    TextView ticketShowInfo;
    @Bind(R.id.ticket_show_icon)
    ImageView ticketShowIcon;
    @Bind(R.id.ticket_show_icon_layout)
    RelativeLayout ticketShowIconLayout;

    /**
     * Kept as a field so onDestroy can cancel the endless animation started in initView.
     */
    private AnimatorSet set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_show_dialog);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        ticketShowTCode.setText(getIntent().getStringExtra("T_CODE"));

        // An "isAuth" value of 1 selects the avatar and name. Any other value, including the
        // default 0 when nothing is stored, shows the phone number instead.
        if ((int) SpUtils.get("isAuth", 0) == 1) {

            // Glide is asked to load only when a non-empty icon string is stored, and
            // GlideCircleImage is applied as the bitmap transformation.
            if (!TextUtils.isEmpty((String) SpUtils.get("qIcon", ""))) {

                Glide.with(this).load((String) SpUtils.get("qIcon", ""))
                        .transform(new BitmapTransformation[]{new GlideCircleImage(this)})
                        .into(ticketShowIcon);
            }

            ticketShowInfo.setText((String) SpUtils.get("name", ""));
        } else {

            ticketShowInfo.setText((String) SpUtils.get("phone", ""));

            // With no avatar to load, the icon view takes the width and height set on its
            // container's layout params, so it fills that container.
            ViewGroup.LayoutParams layoutParams = ticketShowIcon.getLayoutParams();
            layoutParams.height = ticketShowIconLayout.getLayoutParams().height;
            layoutParams.width = ticketShowIconLayout.getLayoutParams().width;
            ticketShowIcon.setLayoutParams(layoutParams);
        }

        // Both animators run for 4000 ms and reverse on each repeat. The code fades between half
        // and full opacity while its width grows from 0 to full size and shrinks back, in step,
        // forever.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ticketShowTCode, "alpha", 0.5f, 1);
        alpha.setDuration(4000);
        alpha.setRepeatCount(ValueAnimator.INFINITE);
        alpha.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator scale = ObjectAnimator.ofFloat(ticketShowTCode, "scaleX", 0, 1);
        scale.setDuration(4000);
        scale.setRepeatCount(ValueAnimator.INFINITE);
        scale.setRepeatMode(ValueAnimator.REVERSE);

        set = new AnimatorSet();
        // play(...).with(...) starts the two animators together, and since both repeat forever the
        // set never ends by itself.
        set.play(alpha).with(scale);
        set.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops the infinite animators, which would otherwise keep running against the
        // text view after the activity is gone.
        set.cancel();
        set = null;
    }

    public static void actionStart(Context context, String tCode) {

        Intent intent = new Intent(context, TicketShowDialogActivity.class);
        intent.putExtra("T_CODE", tCode);
        context.startActivity(intent);

    }

    @OnClick(R.id.ticket_show_layout)
    public void onViewClicked() {
        finish();
    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
