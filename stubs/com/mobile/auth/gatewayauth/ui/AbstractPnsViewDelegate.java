// Stand-in for the carrier one-tap sign-in SDK, which no registry here serves; see the README.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Handed the view of a registered XML layout once it has been inflated. */
public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
