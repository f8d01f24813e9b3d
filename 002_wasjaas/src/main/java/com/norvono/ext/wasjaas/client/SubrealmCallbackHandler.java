/*
 * Wraps another CallbackHandler so that every name it collects is qualified with a fixed
 * sub-realm. The handle method first passes the callbacks to the backing handler. It then replaces
 * the name in each NameCallback with the encoded SubrealmUserName string. Other callback types
 * pass through unchanged.
 */
package com.norvono.ext.wasjaas.client;

import com.norvono.ext.wasjaas.common.SubrealmUserName;

import java.io.IOException;
import java.io.Serializable;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class SubrealmCallbackHandler implements CallbackHandler, Serializable {

    private CallbackHandler backingCallbackHandler;
    /**
     * Non-empty and non-null, as the constructor checks, so it always satisfies the
     * SubrealmUserName constructor in handle.
     */
    private String subrealmName;

    // ---------------------------------------------------------------------------
    // ---------------------------public methods-----------------------------------
    // ---------------------------------------------------------------------------

    public SubrealmCallbackHandler(String subrealm, CallbackHandler backingHandler)
        throws NullPointerException, IllegalArgumentException
    {
        // Both values are included in the message, which shows which argument was null.
        if (subrealm == null || backingHandler == null) {
            throw new NullPointerException(new StringBuffer()
                .append("Neither of the specified parameters can be null.")
                .append("  subrealm=[ ").append(subrealm)
                .append(" ], backingHandler=[ ").append(backingHandler)
                .append(" ]")
                .toString());
        }

        // Rejected here so that a bad sub-realm fails at construction rather than on each later
        // handle call.
        if (subrealm.length() == 0) {
            throw new IllegalArgumentException("The specified sub-realm cannot be empty-string.");
        }

        this.subrealmName = subrealm;
        this.backingCallbackHandler = backingHandler;
    }

    /**
     *  The method which implements the CallbackHandler.
     */
    public void handle(Callback[] callbacks)
        throws IOException, UnsupportedCallbackException
    {
        // A null array returns without ever invoking the backing handler.
        if (callbacks == null) {
            return;
        }

        // Let the backing handler to do whatever.
        backingCallbackHandler.handle(callbacks);

        // And now process the result.
        for (int ii = 0; ii < callbacks.length; ++ii) {
            // This loop must run after the backing handler, because only then does each
            // NameCallback hold the name that was entered.
            Callback callback = callbacks[ii];

            if (callback instanceof NameCallback) {
                NameCallback nameCallback = (NameCallback) callback;
                String inputUserName = nameCallback.getName();

                // If the inputUserName is null then don't do anything and leave
                // the name as it is.  Otherwise, compose the sub-realm user name.
                if (inputUserName != null) {
                    // For example, sub-realm "sales" and name "bob" become
                    // "com.norvono.wasjaas.subrealm:5:sales:bob".
                    String composedUserName = new SubrealmUserName(subrealmName, inputUserName).encode();
                    nameCallback.setName(composedUserName);
                }
            }
        }
    }

}
