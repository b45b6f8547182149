// Stand-in for the carrier one-tap sign-in SDK, which no registry here serves; see the README.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/** A layout of the app's own that the login page shows, and the delegate that sets it up. */
public final class AuthRegisterXmlConfig {
    private int layout;
    private AbstractPnsViewDelegate delegate;

    int getLayout() {
        return layout;
    }

    AbstractPnsViewDelegate getDelegate() {
        return delegate;
    }

    public static final class Builder {
        private final AuthRegisterXmlConfig config = new AuthRegisterXmlConfig();

        public Builder setLayout(int layout, AbstractPnsViewDelegate delegate) {
            config.layout = layout;
            config.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return config;
        }
    }
}
