/*
 * Highlights in green, inside each row's primary title, the first case-insensitive match of the
 * search text from retrievalText; the base class binds the row first, and the title is replaced by
 * a spannable only on a match.
 */
package wtcl.lib.input;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

public abstract class WTInputThinkBaseAdapter extends WTInputBaseAdapter {
    public WTInputThinkBaseAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        ItemViewHolder itemViewHolder = (ItemViewHolder) convertView.getTag();
        String primaryTitle = itemPrimary(position);
        // With no search text the base row is returned unchanged.
        if (TextUtils.isEmpty(retrievalText())) {
            return convertView;
        }
        if (primaryTitle.toLowerCase().contains(retrievalText().toLowerCase())) {
            SpannableString spannableString = new SpannableString(primaryTitle);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GREEN);
            // The match is found on lowercased copies and the span is applied to the original
            // title. Example: "Hello" with search "ll" gives index 2 and colors characters 2 to 4.
            int index = primaryTitle.toLowerCase().indexOf(retrievalText().toLowerCase());
            spannableString.setSpan(foregroundColorSpan, index, index + retrievalText().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            itemViewHolder.primaryTitleView.setText(spannableString);
        }
        return convertView;
    }

    public abstract String retrievalText();
}
