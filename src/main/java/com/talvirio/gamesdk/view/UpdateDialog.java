/*
 * Builds a forced-update dialog in code. A vertical layout holds the update log text and one
 * button, and the button opens the download address in whatever activity handles a view intent.
 */
package com.talvirio.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The forced update: the update log and one button that opens the download address. It can't be
 * cancelled.
 */
public class UpdateDialog extends Dialog {
    public UpdateDialog(final Context context, String updateLog, final String downloadUrl) {
        super(context);
        setTitle("版本更新");
        // Back and outside touches can't dismiss the dialog, and the click handler doesn't dismiss
        // it either, so it stays up after the download page opens.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView log = new TextView(context);
        log.setText(updateLog);
        layout.addView(log);
        Button update = new Button(context);
        update.setText("立即更新");
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            }
        });
        layout.addView(update);
        setContentView(layout);
    }
}
