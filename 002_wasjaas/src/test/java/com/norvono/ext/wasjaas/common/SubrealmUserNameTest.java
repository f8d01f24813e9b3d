/*
 * Tests that parse reads back the sub-realm and user name that encode wrote, even when both
 * contain colons. It also checks that malformed text raises IllegalArgumentException and that null
 * raises NullPointerException.
 */
package com.norvono.ext.wasjaas.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SubrealmUserNameTest {

    @Test
    public void parseGivesBackWhatEncodeWrote() {
        SubrealmUserName name = new SubrealmUserName("a:b", "x:y");

        String encoded = name.encode();
        SubrealmUserName parsed = SubrealmUserName.parse(encoded);

        // 3 is the length of "a:b", so parse takes exactly three characters as the sub-realm and
        // the rest after the next ':' as the user.
        assertEquals("com.norvono.wasjaas.subrealm:3:a:b:x:y", encoded);
        assertEquals("a:b", parsed.getSubrealmName());
        assertEquals("x:y", parsed.getUserName());
    }

    @Test
    public void parseRefusesMalformedText() {
        // With 9, the text "abc:x" has only 5 characters after the prefix; with 2, "ab" is
        // followed by 'c' and not ':'.
        String[] malformed = {
            "other:3:abc:x",                          // no header
            "com.norvono.wasjaas.subrealm:abc:x",     // no length
            "com.norvono.wasjaas.subrealm:9:abc:x",   // length runs past the end
            "com.norvono.wasjaas.subrealm:2:abc:x",   // no ':' after the sub-realm
            "com.norvono.wasjaas.subrealm:0::x",      // empty sub-realm
        };
        for (String text : malformed) {
            try {
                SubrealmUserName.parse(text);
                // fail throws AssertionError, which the catch below does not match, so text that
                // parses fails the test.
                fail("parsed " + text);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test(expected = NullPointerException.class)
    public void parseRefusesNull() {
        SubrealmUserName.parse(null);
    }
}
