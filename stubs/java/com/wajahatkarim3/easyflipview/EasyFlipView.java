// Stand-in for the EasyFlipView library (no registry here serves it): a card whose first child is its front and
// second its back; flipTheView() turns it to the other side.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(View.GONE);
    }

    public void flipTheView() {
        boolean frontShown = getChildAt(0).getVisibility() == View.VISIBLE;
        getChildAt(0).setVisibility(frontShown ? View.GONE : View.VISIBLE);
        getChildAt(1).setVisibility(frontShown ? View.VISIBLE : View.GONE);
    }
}
