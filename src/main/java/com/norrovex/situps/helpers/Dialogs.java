/*
 * Builds untitled dialogs on one shared layout. dialog fills in the title, the message and the
 * positive-button text, and the public builders add a web view or two more buttons on top. Nothing
 * here calls show, so callers show the returned dialog and attach click handlers with the three
 * setter methods. Each setter replaces any handler already on that button.
 */
package com.norrovex.situps.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrovex.situps.R;

/**
 * Dialogs on the dialog layout: a title, a message, a web view and up to three buttons.
 */
public class Dialogs {

    /**
     * Only the positive button gets text; the negative and middle buttons keep whatever the layout
     * gives them.
     */
    private static Dialog dialog(Context context, String title, String message, String positive) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        ((TextView) dialog.findViewById(R.id.positive_button)).setText(positive);
        return dialog;
    }

    /**
     * An ad: the image and the html in a web view, and a button that opens url.
     */
    public static Dialog webviewDialog(final Context context, String title, String productname, String message, final String url, String imageurl, String html) {
        // productname becomes the positive button's label.
        final Dialog dialog = dialog(context, title, message, productname);
        WebView webView = dialog.findViewById(R.id.dialog_webview);
        webView.setVisibility(View.VISIBLE);
        // url serves as the base for resolving relative links in html. The image comes first at
        // full width, followed by html unchanged.
        webView.loadDataWithBaseURL(url, "<img src=\"" + imageurl + "\" width=\"100%\"/>" + html, "text/html", "utf-8", null);
        setPositiveClickListener(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the view intent starts, so the dialog is gone when the user
                // returns.
                dialog.dismiss();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        return dialog;
    }

    /**
     * No handlers are attached here; until the setters are called, clicking any of the three
     * buttons does nothing.
     */
    public static Dialog alertDialog3(Context context, String title, String message, String positive, String negative, String middle) {
        Dialog dialog = dialog(context, title, message, positive);
        TextView negativeButton = dialog.findViewById(R.id.negative_button);
        negativeButton.setText(negative);
        // dialog leaves these two buttons as the layout has them, so they are made visible here.
        negativeButton.setVisibility(View.VISIBLE);
        TextView middleButton = dialog.findViewById(R.id.middle_button);
        middleButton.setText(middle);
        middleButton.setVisibility(View.VISIBLE);
        return dialog;
    }

    public static void setPositiveClickListener(Dialog dialog, View.OnClickListener listener) {
        dialog.findViewById(R.id.positive_button).setOnClickListener(listener);
    }

    public static void setNegativeClickListener(Dialog dialog, View.OnClickListener listener) {
        dialog.findViewById(R.id.negative_button).setOnClickListener(listener);
    }

    public static void setMiddleClickListener(Dialog dialog, View.OnClickListener listener) {
        dialog.findViewById(R.id.middle_button).setOnClickListener(listener);
    }
}
