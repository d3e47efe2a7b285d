/*
 * A small dialog builder on top of a plain Dialog. The constructor creates every part of the card
 * (title, message, list and a button row) hidden, and each setter fills in one part and makes it
 * visible, so only the parts that were set appear. Setters return the same object so calls can be
 * chained before show. A button tap only runs its listener and leaves closing to it, while a list
 * tap runs the listener and then dismisses.
 */
package com.model.s.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A simple card dialog with a title, a message or a list of items, and up to two text buttons.
 * Button and item listeners are called first; items then close the dialog.
 */
public class MaterialDialog {
    private final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mContent;
    private final TextView mTitle;
    private final TextView mMessage;
    private final ListView mList;
    private final LinearLayout mButtons;
    private final Button mPositive;
    private final Button mNegative;

    public MaterialDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        // The title feature has to be requested before setContentView, which the constructor calls
        // last.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is halved to sit below the button row; at density 2 that is 40px on
        // the sides and top and 20px at the bottom.
        mContent.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        mContent.setBackground(background);

        mTitle = new TextView(context);
        mTitle.setTextColor(0xDE000000);
        mTitle.setTextSize(20);
        // Parts start GONE so they take no space until a setter shows them.
        mTitle.setVisibility(View.GONE);
        mContent.addView(mTitle);

        mMessage = new TextView(context);
        mMessage.setTextColor(0x8A000000);
        mMessage.setTextSize(16);
        mMessage.setPadding(0, pad / 2, 0, 0);
        mMessage.setVisibility(View.GONE);
        mContent.addView(mMessage);

        mList = new ListView(context);
        mList.setVisibility(View.GONE);
        // Width fills the card and height wraps the list's content.
        mContent.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mButtons = new LinearLayout(context);
        // Buttons sit at the end edge; the negative one is added first, so it appears to the left
        // of the positive one.
        mButtons.setGravity(Gravity.END);
        mButtons.setVisibility(View.GONE);
        mNegative = newButton(context);
        mPositive = newButton(context);
        mButtons.addView(mNegative);
        mButtons.addView(mPositive);
        mContent.addView(mButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog.setContentView(mContent);
    }

    private static Button newButton(Context context) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(0xFF2196F3);
        button.setAllCaps(true);
        button.setVisibility(View.GONE);
        return button;
    }

    public MaterialDialog setTitle(int resId) {
        // The resource text is looked up and passed on, so both overloads end in the same code.
        return setTitle(mContext.getText(resId));
    }

    public MaterialDialog setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(int resId) {
        return setMessage(mContext.getText(resId));
    }

    public MaterialDialog setMessage(CharSequence message) {
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        setButton(mPositive, resId, listener);
        return this;
    }

    public MaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        setButton(mNegative, resId, listener);
        return this;
    }

    /**
     * The row is shown as soon as any button is set; a button that was never set stays GONE inside
     * it.
     */
    private void setButton(Button button, int resId, View.OnClickListener listener) {
        button.setText(resId);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        mButtons.setVisibility(View.VISIBLE);
    }

    /** Shows the items as a list; a tap calls the listener, then closes the dialog. */
    public MaterialDialog setItems(String[] items, AdapterView.OnItemClickListener listener) {
        mList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, items));
        // The caller's listener is wrapped so the dialog closes after every tap; a null listener
        // makes a tap simply close it.
        mList.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            dismiss();
        });
        mList.setVisibility(View.VISIBLE);
        return this;
    }

    public ListView getListView() {
        return mList;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Dialog.dismiss only hides this dialog, so the same builder can be shown again with show.
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
