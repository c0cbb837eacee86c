/*
 * Declares an abstract clickable span with no members of its own.
 */
package text.html;

import android.text.style.ClickableSpan;

public abstract class ClickableTableSpan extends ClickableSpan {
}
