package control;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Applies a digit mask to a text field: each '#' takes one digit and the other mask characters
 * are inserted automatically, e.g. "##-#######-#" turns "0123456789" into "01-2345678-9". Typed
 * and set text are both reformatted; other characters and extra digits are dropped.
 */
public class TextFieldFormatter {

    public void format(final JTextField field, final String mask) {
        // A filter already there (a bound text property installs one to hear changes) gets the
        // formatted text, so it still sees every change.
        final DocumentFilter previous = ((AbstractDocument) field.getDocument()).getDocumentFilter();
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
                replace(fb, offset, 0, text, attr);
            }

            @Override
            public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
                replace(fb, offset, length, "", null);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attr) throws BadLocationException {
                String old = fb.getDocument().getText(0, fb.getDocument().getLength());
                String inserted = text == null ? "" : text;
                String edited = old.substring(0, offset) + inserted + old.substring(offset + length);
                // The caret stays after the same number of digits as before reformatting.
                int digitsBeforeCaret = digits(edited.substring(0, offset + inserted.length())).length();
                String formatted = apply(mask, edited);
                if (previous != null) previous.replace(fb, 0, fb.getDocument().getLength(), formatted, attr);
                else fb.replace(0, fb.getDocument().getLength(), formatted, attr);
                field.setCaretPosition(position(formatted, digitsBeforeCaret));
            }
        });
    }

    private static String digits(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Mask characters after the last digit are left out, so "12" stays "12" and "123" becomes
     * "12-3".
     */
    private static String apply(String mask, String text) {
        String digits = digits(text);
        StringBuilder sb = new StringBuilder();
        int d = 0;
        for (char c : mask.toCharArray()) {
            if (d >= digits.length()) break;
            if (c == '#') sb.append(digits.charAt(d++));
            else sb.append(c);
        }
        return sb.toString();
    }

    private static int position(String formatted, int digitCount) {
        if (digitCount == 0) return 0;
        int count = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (Character.isDigit(formatted.charAt(i)) && ++count == digitCount) return i + 1;
        }
        return formatted.length();
    }
}
