/*
 * Turns an HTML string into styled text. An HtmlTagHandler configured with the click provider and
 * list indent rewrites the markup, then Html.fromHtml parses it through an HtmlContentHandler, and
 * trailing newlines are stripped when asked.
 */
package text.html;

import android.text.Html;
import android.text.Spanned;

import org.sufficientlysecure.htmltextview.HtmlTagHandler;

/**
 * Util class for text view
 */
public class HtmlTextUtils {

    public static Spanned parseHtml(String html, Html.ImageGetter imageGetter, TagClickProvider tagClickListenerProvider, float indent, boolean removeTrailingWhiteSpace) {
        ClickableTableSpan clickableTableSpan = null;
        DrawTableLinkSpan drawTableLinkSpan = null;
        HtmlTagHandler htmlTagHandler = new HtmlTagHandler();
        htmlTagHandler.setClickableTableSpan(clickableTableSpan);
        htmlTagHandler.setDrawTableLinkSpan(drawTableLinkSpan);
        htmlTagHandler.setOnClickATagListenerProvider(tagClickListenerProvider);
        htmlTagHandler.setListIndentPx(indent);

        html = htmlTagHandler.overrideTags(html);

        // Each branch builds its own HtmlContentHandler, since that handler installs itself on the
        // first tag and keeps the handler it wrapped.
        return removeTrailingWhiteSpace ?
                (Spanned) trimTrailingNewlines(Html.fromHtml(html, imageGetter, new HtmlContentHandler(htmlTagHandler)))
                : Html.fromHtml(html, imageGetter, new HtmlContentHandler(htmlTagHandler));
    }

    /**
     * Remove all trailing newlines from the Spanned text.
     */
    public static Spanned trimTrailingNewlines(Spanned text) {

        if (text == null) {
            return null;
        }

        // Drops one '\n' per pass, so "ab\n\n" becomes "ab" and "\n" becomes empty; trailing
        // carriage returns and spaces stay.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text = (Spanned) text.subSequence(0, text.length() - 1);
        }
        return text;
    }

    public interface TagClickProvider {

    }
}
