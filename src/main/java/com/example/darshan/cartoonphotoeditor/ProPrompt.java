package com.example.darshan.cartoonphotoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Behind the "more" entry of a non-pro build: offers the pro version (the package that
 * AllEffectHolder.isPro looks for) on its store page. Nothing is bought or unlocked here.
 */
public class ProPrompt {
    private static final String PRO_PACKAGE = "com.intouch.cartoon";

    public static void proClick(final Context ctx) {
        new AlertDialog.Builder(ctx)
                .setTitle("More effects")
                .setMessage("Six more effects come with the pro version. Open its store page?")
                .setPositiveButton("Get pro", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + PRO_PACKAGE)));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
