/*
 * Builds and shows the app's dialogs through static methods: AlertDialogs with OK and Cancel
 * buttons, custom-layout dialogs, a bottom share sheet, a ticket-code popup and a spinner progress
 * dialog. The button, no-cancel and single-choice dialogs share the static mDialog slot, so a
 * request made through those methods while one of them is on screen is dropped, and stopDlg closes
 * whichever one is showing. The ticket popup guards its own slot the same way, while the progress
 * dialog is created once and reused until stopProgressDlg releases it. Button taps go back to the
 * caller through OnOkClickListener or OnShareClickListener, and every path through
 * showAnimalDialog casts the context to Activity and skips showing when that activity is
 * finishing.
 */
package com.ralrevel.aabus.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralrevel.aabus.R;
import com.ralrevel.aabus.view.custom.MyBottomSheetDialog;
import com.ralrevel.aabus.view.custom.ScrollingImageView;

public class DialogHelper {

    /**
     * Shared by showDialog, showDialogNoCancel and showSingleChoiceDialog; null or not showing
     * means a new dialog may be built. Their own dismiss listeners set it back to null, except the
     * single-choice dialog, which installs the caller's listener instead, and stopDlg also clears
     * it.
     */
    private static AlertDialog mDialog;

    /**
     * Ticket popup currently up, if any; cleared when its layout is tapped, and rebuilt by the
     * next showTicketDialog once it is no longer showing.
     */
    private static AlertDialog mTicketDialog;

    /**
     * Labels the two buttons with the platform's localized OK and Cancel strings.
     */
    public static void showDialog(Context context, String title, String msg, final OnOkClickListener onClickListener) {
        String ok = context.getString(android.R.string.ok);
        String cancel = context.getString(android.R.string.cancel);
        showDialog(context, ok, cancel, title, msg, onClickListener);
    }

    public static void showDialog(Context context, String ok, String cancel, String title, String msg, final OnOkClickListener onClickListener) {
        // If the shared dialog is already showing, nothing is rebuilt and the new title, message
        // and listener are discarded, so the first caller's dialog stays on screen; otherwise any
        // old, dismissed instance is replaced.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = null;
            // Built-in AlertDialog buttons dismiss the dialog after their handler runs, so the
            // listener need not dismiss it, and the dismiss listener then frees the shared slot;
            // setCancelable(false) means back presses and outside touches do not close it.
            mDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(ok,
                    (dialog, which) -> {
                        if (onClickListener != null) {
                            onClickListener.onOkClick(dialog);
                        }
                    }).setNegativeButton(cancel, (dialog, which) -> {
                if (onClickListener != null) {
                    onClickListener.onCancelClick(dialog);
                }
            }).setOnDismissListener(dialog -> {
                // Identity check so a late dismiss of an older dialog cannot null out a newer one
                // that has taken the slot.
                if (mDialog == dialog) {
                    mDialog = null;
                }
            }).setCancelable(false).create();
        }
        // The context must be an Activity here, or the cast throws ClassCastException.
        if (!mDialog.isShowing()) {
            showAnimalDialog((Activity) context, mDialog);
        }
    }

    /**
     * Shows the dialog unless the owning activity is finishing, so no dialog window is attached to
     * an activity that is going away; a dialog already visible is left as it is.
     */
    private static void showAnimalDialog(Activity activity, AlertDialog dialog) {
        if (activity.isFinishing()) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same shared-slot flow as showDialog but with only a positive button, so onCancelClick is
     * never called from this dialog.
     */
    public static void showDialogNoCancel(Context context, String ok, String title, String msg, final OnOkClickListener onClickListener) {
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = null;
            mDialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                    .setPositiveButton(ok, (dialog, which) -> {
                        if (onClickListener != null) {
                            onClickListener.onOkClick(dialog);
                        }
                    }).setOnDismissListener(dialog -> {
                        if (mDialog == dialog) {
                            mDialog = null;
                        }
                    }).setCancelable(false).create();
        }
        if (!mDialog.isShowing()) {
            showAnimalDialog((Activity) context, mDialog);
        }
    }

    /**
     * Builds a new dialog from custom_dialog on every call and does not store it in mDialog, so
     * repeated calls can stack. Clicks on these custom views do not dismiss anything by
     * themselves: the listener receives the dialog and must dismiss it, and since it is not
     * cancelable it stays up until then.
     */
    public static void showCusDialog(Context context, String title, String msg, boolean isShowCancel, final OnOkClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.custom_dialog, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        TextView dialog_cancel = view.findViewById(R.id.dialog_cancel);
        // GONE, rather than INVISIBLE, also removes the cancel view from the layout so it takes no
        // space.
        dialog_cancel.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        TextView dialog_msg = view.findViewById(R.id.dialog_msg);
        dialog_msg.setText(msg);
        TextView dialog_ok = view.findViewById(R.id.dialog_ok);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog_ok.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onOkClick(dialog);
            }
        });
        dialog_cancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCancelClick(dialog);
            }
        });
        if (!dialog.isShowing()) {
            showAnimalDialog((Activity) context, dialog);
        }
    }

    /**
     * Variant on dialog_custom with caller-supplied button labels; it calls show() directly, so
     * the context is not cast to Activity and no finishing check is made. As with the other custom
     * dialog, the listener must dismiss it.
     */
    public static void showCusDialog(Context context, String title, String msg, String cancelMsg,
                                     String okMsg, final OnOkClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_custom, null);
        TextView dialog_title = view.findViewById(R.id.dialog_custom_title);
        dialog_title.setText(title);
        TextView dialog_cancel = view.findViewById(R.id.dialog_custom_btn_left);
        dialog_cancel.setText(cancelMsg);
        TextView dialog_msg = view.findViewById(R.id.dialog_custom_content);
        dialog_msg.setText(msg);
        // msg must not be null. A 40-character message is aligned left, while a 12-character one
        // keeps the layout's own gravity.
        if (msg.length() > 20) {
            dialog_msg.setGravity(Gravity.LEFT);
        }
        TextView dialog_ok = view.findViewById(R.id.dialog_custom_btn_right);
        dialog_ok.setText(okMsg);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_ok.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onOkClick(dialog);
            }
        });
        dialog_cancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onCancelClick(dialog);
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Each button dismisses the sheet before calling back, so the listener runs with the sheet
     * already closing; dismissing happens only inside the null checks.
     */
    public static void showShareDialog(Context context, final OnShareClickListener onClickListener) {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(context);
        View view = View.inflate(context, R.layout.bottom_sheet_share, null);
        TextView pop_share_wx = view.findViewById(R.id.pop_share_wx);
        TextView pop_share_wxq = view.findViewById(R.id.pop_share_wxq);
        Button pop_share_cancel = view.findViewById(R.id.pop_share_cancel);
        pop_share_wx.setOnClickListener(v -> {
            if (onClickListener != null) {
                dialog.dismiss();
                onClickListener.onWxClick();
            }
        });
        pop_share_wxq.setOnClickListener(v -> {
            if (onClickListener != null) {
                dialog.dismiss();
                onClickListener.onWxqClick();
            }
        });
        pop_share_cancel.setOnClickListener(v -> {
            if (onClickListener != null) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * While mTicketDialog is showing, further calls do nothing, even when given a different code.
     */
    public static void showTicketDialog(Context context, String code) {
        if (mTicketDialog == null || !mTicketDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = View.inflate(context, R.layout.dialog_ticket_show, null);
            ConstraintLayout ticket_show_layout = view.findViewById(R.id.ticket_show_layout);
            ImageView dialog_ticket_show_icon = view.findViewById(R.id.dialog_ticket_show_icon);
            TextView dialog_ticket_show_info = view.findViewById(R.id.dialog_ticket_show_info);
            TextView dialog_ticket_show_code = view.findViewById(R.id.dialog_ticket_show_code);
            dialog_ticket_show_code.setText(code);
            // A stored isAuth of 1 shows the avatar from qIcon, cropped to a circle by
            // GlideCircleImage, together with the stored name; any other value shows the stored
            // phone number as formatted by ShowUtil.formatPhone. An empty qIcon leaves the icon
            // view as inflated.
            int isAuth = (int) SpUtils.get("isAuth", 0);
            if (isAuth == 1) {
                if (!TextUtils.isEmpty((String) SpUtils.get("qIcon",""))) {
                    Glide.with(context).load((String) SpUtils.get("qIcon","")).transform(new GlideCircleImage(context)).into(dialog_ticket_show_icon);
                }
                dialog_ticket_show_info.setText((String) SpUtils.get("name",""));
            } else {
                dialog_ticket_show_info.setText(ShowUtil.formatPhone((String) SpUtils.get("phone","")));
            }
            ScrollingImageView dialog_ticket_show_scroll_img = view.findViewById(R.id.dialog_ticket_show_scroll_img);
            builder.setView(view);
            // Cancelable, so a back press or outside touch also closes it; mTicketDialog then
            // stays set but is not showing, which the guard above treats as free.
            builder.setCancelable(true);
            mTicketDialog = builder.create();
            // Tapping anywhere on the layout stops the scrolling image, dismisses the popup and
            // clears the slot.
            ticket_show_layout.setOnClickListener(v -> {
                dialog_ticket_show_scroll_img.stop();
                mTicketDialog.dismiss();
                mTicketDialog = null;
            });
            dialog_ticket_show_scroll_img.start();
            showAnimalNoBgDialog(context, mTicketDialog);
        }
    }

    /**
     * Unlike showAnimalDialog, this makes no Activity cast or finishing check, only a null check.
     * Clearing the background after show() leaves the window drawing just the inflated layout.
     */
    private static void showAnimalNoBgDialog(Context context, AlertDialog dialog) {
        if (context == null) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.getWindow().setBackgroundDrawable(null);
    }

    /**
     * Nothing is shown for an empty items array, and which is the initially checked index. Tapping
     * an entry calls the listener but does not close the dialog. The caller's dismiss listener
     * replaces the one that clears mDialog, so mDialog keeps pointing at the dismissed dialog, and
     * the isShowing check on the next call still lets a new one be built.
     */
    public static void showSingleChoiceDialog(Context context, int which, String[] items, String title,
                                              DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener onDismissListener) {
        if (items.length > 0) {
            if (mDialog == null || !mDialog.isShowing()) {
                mDialog = null;
                mDialog = new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items, which, listener)
                        .setOnDismissListener(onDismissListener).create();
            }
            if (!mDialog.isShowing()) {
                showAnimalDialog(((Activity) context), mDialog);
            }
        }
    }

    /**
     * A tap on an entry closes the list after the listener runs. This dialog is not tracked in
     * mDialog, so stopDlg does not close it, and it needs an Activity context.
     */
    public static void showItemsDialog(Context context, String[] items, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(items, listener).setOnDismissListener(onDismissListener).create();
        showAnimalDialog(((Activity) context), dialog);
    }

    /**
     * Cached progress dialog; it is released only by stopProgressDlg, and only while it is
     * showing.
     */
    static ProgressDialog progressDlg;

    public static void showProgressDlg(Context context) {
        showProgressDlg(context, context.getString(R.string.dialog_wait));
    }

    public static void showProgressDlg(Context context, String msg) {
        // Only a call with nothing cached builds the dialog, so that call's context and message
        // stick: showProgressDlg(ctx, "A") then showProgressDlg(ctx, "B") with no stop in between
        // still shows "A". A null context returns early only when nothing is cached.
        if (progressDlg == null) {
            if (context == null) {
                return;
            }
            progressDlg = new ProgressDialog(context);
            progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDlg.setMessage(msg);
            progressDlg.setIndeterminate(false);
            progressDlg.setCancelable(false);
        }

        // Runs on every call, including when the dialog is already showing.
        progressDlg.show();
    }

    /**
     * Only a showing dialog is dismissed and released; one that is not showing stays cached with
     * its old context and message for the next showProgressDlg.
     */
    public static void stopProgressDlg() {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
            progressDlg = null;
        }
    }

    /**
     * Any exception from isShowing or dismiss is printed and swallowed, so it never reaches the
     * caller.
     */
    public static void stopDlg() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnSingleSheetListener {
        void onSureClick(int position);
    }

    /**
     * Used by both the AlertDialog-button dialogs and the custom-layout dialogs; only the former
     * dismiss themselves, so in the custom ones the implementer must dismiss the given dialog.
     */
    public interface OnOkClickListener {
        void onOkClick(DialogInterface dialog);

        void onCancelClick(DialogInterface dialog);
    }

    /**
     * Called after the share sheet has been dismissed, with one method for each of its two share
     * buttons.
     */
    public interface OnShareClickListener {
        void onWxClick();

        void onWxqClick();
    }
}
