// Stand-in for Brigadier (not the real library): reads a command line word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /** Skips one space; false when the next character is not one. */
    public boolean skipSpace() {
        if (canRead() && string.charAt(cursor) == ' ') {
            cursor++;
            return true;
        }
        return false;
    }

    /**
     * Stops only at a space. Brigadier stops at any character other than letters, digits and _-.+
     */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && string.charAt(cursor) != ' ') {
            cursor++;
        }
        return string.substring(start, cursor);
    }

    /**
     * "1.5" gives "Expected integer" here, while Brigadier reports "Invalid integer".
     */
    public int readInt() throws CommandSyntaxException {
        String word = readUnquotedString();
        if (!word.matches("-?[0-9]+")) {
            throw new CommandSyntaxException("Expected integer, found '" + word + "'");
        }
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + word + "'");
        }
    }

    public double readDouble() throws CommandSyntaxException {
        String word = readUnquotedString();
        if (!word.matches("-?([0-9]+\\.?[0-9]*|\\.[0-9]+)")) {
            throw new CommandSyntaxException("Expected double, found '" + word + "'");
        }
        return Double.parseDouble(word);
    }
}
