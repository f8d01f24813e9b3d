/*
 * Tests that the handler passes callbacks to the backing handler first and then rewrites any name
 * the backing set into the encoded sub-realm form. Names left unset and passwords pass through
 * unchanged. The tests also check that a null array never reaches the backing handler and that the
 * constructor refuses a null handler or an empty sub-realm.
 */
package com.norvono.ext.wasjaas.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;

import org.junit.Test;

public class SubrealmCallbackHandlerTest {

    /**
     * JUnit makes a new instance for each test method, so this flag starts false in every test.
     */
    private boolean backingCalled;

    /** Fills each NameCallback whose prompt is "name" with "John Doe", and each password. */
    private final CallbackHandler backing = new CallbackHandler() {
        public void handle(Callback[] callbacks) {
            backingCalled = true;
            for (Callback callback : callbacks) {
                // Only the prompt "name" gets a value, so the "other" callback stays null and
                // shows that unset names are not encoded.
                if (callback instanceof NameCallback
                    && ((NameCallback) callback).getPrompt().equals("name")) {
                    ((NameCallback) callback).setName("John Doe");
                } else if (callback instanceof PasswordCallback) {
                    ((PasswordCallback) callback).setPassword("secret".toCharArray());
                }
            }
        }
    };

    @Test
    public void rewritesTheNameTheBackingHandlerSet() throws Exception {
        NameCallback name = new NameCallback("name");
        NameCallback unset = new NameCallback("other");
        PasswordCallback password = new PasswordCallback("password", false);

        new SubrealmCallbackHandler("My Subrealm", backing)
            .handle(new Callback[] { name, unset, password });

        // 11 is the length of "My Subrealm" (2 + 1 + 8 characters).
        assertEquals("com.norvono.wasjaas.subrealm:11:My Subrealm:John Doe", name.getName());
        assertNull(unset.getName());
        assertEquals("secret", new String(password.getPassword()));
    }

    @Test
    public void nullArrayNeverReachesTheBackingHandler() throws Exception {
        new SubrealmCallbackHandler("My Subrealm", backing).handle(null);

        // The handler returns on a null array before it delegates.
        assertFalse(backingCalled);
    }

    @Test(expected = NullPointerException.class)
    public void refusesNullBackingHandler() {
        new SubrealmCallbackHandler("My Subrealm", null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesEmptySubrealm() {
        new SubrealmCallbackHandler("", backing);
    }
}
