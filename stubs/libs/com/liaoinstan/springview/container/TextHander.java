/*
 * Stand-in for SpringView (com.liaoinstan.springview), which no registry serves: the header or
 * footer shared by DefaultHeader and DefaultFooter, a line of text with a spinner while busy.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

abstract class TextHander implements SpringView.DragHander {
    private final Context context;
    private final String pullText, releaseText, busyText;
    private TextView text;
    private ProgressBar progress;

    TextHander(Context context, String pullText, String releaseText, String busyText) {
        this.context = context;
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.busyText = busyText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        Context c = context != null ? context : viewGroup.getContext();
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(c);
        progress.setVisibility(View.GONE);
        root.addView(progress, new LinearLayout.LayoutParams(2 * pad, 2 * pad));
        text = new TextView(c);
        text.setText(pullText);
        text.setPadding(pad / 2, 0, 0, 0);
        root.addView(text);
        return root;
    }

    @Override
    public void onLimitDes(View rootView, boolean overLimit) {
        // The pull only swaps the text here, while SpringView's DefaultHeader also turns its arrow
        // as the limit is crossed.
        text.setText(overLimit ? releaseText : pullText);
    }

    @Override
    public void onStartAnim() {
        text.setText(busyText);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        text.setText(pullText);
        progress.setVisibility(View.GONE);
    }
}
