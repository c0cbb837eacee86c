/*
 * Builds styled text as a chain. Each segment of text is held with its pending styles until append
 * or into commits it. Committing appends the held text to one SpannableStringBuilder and sets a
 * span over just that range for each style that was set. It then resets the styles, so the next
 * segment starts plain. into commits the last segment and puts the result in a TextView.
 */
package app.text.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.widget.TextView;

public class SpannableHelper {
    public static SpannableBuilder create(CharSequence text) {
        return new SpannableBuilder(text);
    }

    public static class SpannableBuilder {
        public CharSequence text;
        public SpannableStringBuilder spannable;
        /**
         * Flags for every span but the quote span, which uses 0; reset to exclusive-exclusive
         * after each commit.
         */
        public int spanFlags;

        // 301989888 marks a color as unset, -1.0F marks a proportion as unset
        public int foregroundColor;
        public int backgroundColor;
        public int quoteColor;
        public float relativeSize;
        public float scaleX;

        public SpannableBuilder(CharSequence text) {
            this.text = text;
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            this.foregroundColor = 301989888;
            this.backgroundColor = 301989888;
            this.quoteColor = 301989888;
            this.relativeSize = -1.0F;
            this.scaleX = -1.0F;
            this.spannable = new SpannableStringBuilder();
        }

        public SpannableBuilder setForegroundColor(int foregroundColor) {
            this.foregroundColor = foregroundColor;
            return this;
        }

        /**
         * Commits the held text with the styles set so far, then holds the new text unstyled.
         * Example: create("ab").setForegroundColor(c).append("cd").into(tv) colors only the range
         * 0 to 2.
         */
        public SpannableBuilder append(CharSequence text) {
            applySpans();
            this.text = text;
            return this;
        }

        public void into(TextView textView) {
            applySpans();
            if (textView != null) {
                textView.setText(this.spannable);
            }
        }

        /**
         * start and end bracket only the text appended by this call, so spans never reach earlier
         * segments. Each call appends the held text again, so into ends a chain once.
         */
        public final void applySpans() {
            int start = this.spannable.length();
            this.spannable.append(this.text);
            int end = this.spannable.length();

            if (this.foregroundColor != 301989888) {
                this.spannable.setSpan(new ForegroundColorSpan(this.foregroundColor), start, end, this.spanFlags);
                this.foregroundColor = 301989888;
            }

            if (this.backgroundColor != 301989888) {
                this.spannable.setSpan(new BackgroundColorSpan(this.backgroundColor), start, end, this.spanFlags);
                this.backgroundColor = 301989888;
            }
            if (this.quoteColor != 301989888) {
                this.spannable.setSpan(new QuoteSpan(this.quoteColor), start, end, 0);
                this.quoteColor = 301989888;
            }
            if (this.relativeSize != -1.0F) {
                this.spannable.setSpan(new RelativeSizeSpan(this.relativeSize), start, end, this.spanFlags);
                this.relativeSize = -1.0F;
            }
            if (this.scaleX != -1.0F) {
                this.spannable.setSpan(new ScaleXSpan(this.scaleX), start, end, this.spanFlags);
                this.scaleX = -1.0F;
            }
            this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        }
    }
}
