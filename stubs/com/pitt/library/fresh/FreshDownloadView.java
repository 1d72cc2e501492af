// Stand-in for FreshDownloadView: a horizontal progress bar out of 100.
package com.pitt.library.fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class FreshDownloadView extends ProgressBar {
    public FreshDownloadView(Context context) {
        this(context, null);
    }

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void upDateProgress(int progress) {
        setProgress(progress);
    }
}
