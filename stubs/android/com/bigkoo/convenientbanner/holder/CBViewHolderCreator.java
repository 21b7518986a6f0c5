// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry here serves:
// makes the Holder for a page inflated from getLayoutId().
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
