/*
 * Pairs a sub-realm name with a user name and converts the pair to and from one string. The encode
 * method writes a header, the sub-realm length in decimal, the sub-realm and the user name, with
 * ':' between them. The parse method reads that layout back, using skipSeparator and ensureLength
 * to check each step. It reports malformed text as IllegalArgumentException. equals and hashCode
 * compare both fields, and toString returns the encoded form.
 */
package com.norvono.ext.wasjaas.common;

import java.io.Serializable;

public class SubrealmUserName implements Serializable {

    /**
     * Marks encoded text; parse accepts only input starting with this followed by SEPARATOR.
     */
    private static final String HEADER = "com.norvono.wasjaas.subrealm";
    private static final char SEPARATOR = ':';
    private String subrealmName;
    private String userName;

    public SubrealmUserName(String subrealmName, String userName) 
        throws NullPointerException, IllegalArgumentException
    {
        if (subrealmName == null || userName == null) {
            throw new NullPointerException(new StringBuffer()
                .append("The specified sub-realm name and user name cannot be null.")
                .append("  subrealmName=[ ").append(subrealmName)
                .append(" ], userName=[ ").append(userName)
                .append(" ]")
                .toString());
        }
        // Only the sub-realm must be non-empty; an empty user name is allowed and encodes with
        // nothing after the last ':'.
        if (subrealmName.length() == 0) {
            throw new IllegalArgumentException("The specified subrealm name cannot be empty-string."); 
        }

        this.subrealmName = subrealmName;
        this.userName = userName;
    }

    public String getSubrealmName() {
        return subrealmName;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (getClass() != object.getClass()) {
            return false;
        }

        // Two instances are equal only when both the sub-realm and the user name are equal by
        // String.equals.
        SubrealmUserName subrealmUserName = (SubrealmUserName) object;
        String subrealmName1 = getSubrealmName();
        String subrealmName2 = subrealmUserName.getSubrealmName();
        if (subrealmName1 == null ? subrealmName2 != null 
            : !subrealmName1.equals(subrealmName2)) 
        {
            return false;
        } 

        String userName1 = getUserName();
        String userName2 = subrealmUserName.getUserName();
        if (userName1 == null ? userName2 != null
            : !userName1.equals(userName2))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String subrealmName = getSubrealmName();
        String userName = getUserName();

        // The XOR of both hashes agrees with equals, though swapped pairs such as ("a","b") and
        // ("b","a") share a hash.
        return subrealmName.hashCode() ^ userName.hashCode();
    }

    /**
     * Encodes this object in the following format (according to the example of 
     * subrealmName=My Subrealm and userName=John Doe):
     * <pre>com.norvono.wasjaas.subrealm:11:My Subrealm:John Doe</pre>
     * Note. The length of the subrealm is also encoded after the first separator.
     */
    public String encode() {
        // The length prefix lets the sub-realm contain ':'. For example, sub-realm "a:b" and user
        // "x" encode as "com.norvono.wasjaas.subrealm:3:a:b:x".
        String subrealmName = getSubrealmName();
        // The user name has no length prefix; it runs to the end of the text, so it may also
        // contain ':'.
        String userName = getUserName();

        return new StringBuffer()
            .append(HEADER)
            .append(SEPARATOR)
            .append(subrealmName.length())
            .append(SEPARATOR)
            .append(subrealmName)
            .append(SEPARATOR)
            .append(userName)
            .toString();
    }

    public String toString() {
        return encode();
    }

    public static SubrealmUserName parse(String encodedText) 
        throws NullPointerException, IllegalArgumentException
    {
        if (encodedText == null) {
            throw new NullPointerException("The specified encoded text cannot be null.");
        }
 
        // Check the header.
        if (!encodedText.startsWith(HEADER + SEPARATOR)) {
            throw new IllegalArgumentException(new StringBuffer()
                .append("The specified encoded text is not properly formatted.")
                .append(" encodedText=[ ").append(encodedText)
                .append(" ]")
                .toString());
        }

        // Parse the content.
        char[] characters = encodedText.toCharArray();
        // The character right after the header must be ':', and index then points at the first
        // length digit.
        int index = skipSeparator(encodedText, HEADER.length());  

        // Get the length of the subrealm name.
        StringBuffer lengthText = new StringBuffer(10);
        // Only digits are collected; the first non-digit ends the length, and skipSeparator below
        // rejects it unless it is ':'.
        while (index < characters.length && characters[index] >= '0' && characters[index] <= '9') {
            lengthText.append(characters[index++]);
        }
        if (lengthText.length() == 0) {
            throw new IllegalArgumentException(new StringBuffer()
                .append("The specified encoded text is not properly formatted.")
                .append("  encodedText=[ ").append(encodedText)
                .append(" ]")
                .toString());
        }

        int subrealmLength = 0;
        // Too many digits overflow int and make parseInt throw, which is reported as a format
        // error; leading zeros such as "03" are accepted as 3.
        try {
            subrealmLength = Integer.parseInt(lengthText.toString());
        } catch (Exception ee) {
            throw new IllegalArgumentException(new StringBuffer()
                .append("The specified encoded text is not properly formatted.")
                .append("  encodedText=[ ").append(encodedText)
                .append(" ]")
                .toString());
        }

        // Get the subrealm name.
        int subrealmNameBeginAt = skipSeparator(encodedText, index);
        // Traced on "com.norvono.wasjaas.subrealm:3:a:b:x": the header ends at 28, the length
        // digit is at 29, the sub-realm starts at 31 and reads "a:b", and the user name starts at
        // 35 and reads "x".
        ensureLength(encodedText, subrealmNameBeginAt, subrealmLength);
        String subrealmName = encodedText.substring(subrealmNameBeginAt, subrealmNameBeginAt + subrealmLength); 

        // This must be the start of the user name.
        // Note, the index advanced because of subrealmLength is not used anymore.
        int userNameBeginAt = skipSeparator(encodedText, subrealmNameBeginAt + subrealmLength);
        String userName = encodedText.substring(userNameBeginAt);

        // The constructor validates again, so a declared length of 0, as in "…:0::x", fails with
        // IllegalArgumentException.
        return new SubrealmUserName(subrealmName, userName);
    }

    private static void ensureLength(String encodedText, int index, int length)
        throws IllegalArgumentException
    {
        // Comparing the length with the remaining characters, rather than computing index plus
        // length, keeps the sum from overflowing for large declared lengths.
        if (length > encodedText.length() - index) {
            throw new IllegalArgumentException(new StringBuffer()
                .append("The specified encoded text is not properly formatted.")
                .append("  encodedText=[ ").append(encodedText)
                .append(" ], index=[ ").append(index)
                .append(" ]")
                .toString());
        }
    }

    private static int skipSeparator(String encodedText, int index)
        throws IllegalArgumentException
    {
        // Checking one remaining character first turns a read past the end into
        // IllegalArgumentException rather than StringIndexOutOfBoundsException.
        ensureLength(encodedText, index, 1);
        if (encodedText.charAt(index) != SEPARATOR) {
            throw new IllegalArgumentException(new StringBuffer()
                .append("The specified encoded text is not properly formatted.")
                .append("  encodedText=[ ").append(encodedText)
                .append(" ], index=[ ").append(index)
                .append(" ]")
                .toString());
        }

        return index + 1;
    }
}
