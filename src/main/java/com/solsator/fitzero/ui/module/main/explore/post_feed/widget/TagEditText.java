/*
 * An edit text that shows tags as inline images while keeping each tag's link string in the text.
 * addTag inserts the link covered by an ImageSpan drawn from the tag's label and records a
 * TagModel. removeTag, getPlainText, getTagNames and hasAtUser then search the plain text for
 * those links, and getTagIds scans the text for topic ids. An AtOperationWatcher, set through
 * setAtOperationWatcher, remembers where a lone '@' was just typed so that adding a user tag can
 * delete it. Paste is intercepted so that anchor markup in clipboard text is also shown as images.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.TopicElement;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagEditText extends AppCompatEditText {

    private static final char AT_OPERATION = '@';

    private TextPaint mTagTextPaint;
    /**
     * One model per addTag call. TagModel does not override equals, so adding the same tag twice
     * keeps two entries.
     */
    private Set<TagModel> mTagModels;
    private AtOperationWatcher mAtOperationWatcher;


    public TagEditText(Context context) {
        super(context);
        mTagTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mTagModels = new HashSet<>();
        init();
    }

    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTagTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mTagModels = new HashSet<>();
        init();
    }

    public TagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTagTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mTagModels = new HashSet<>();
        init();
    }

    /**
     * The text size is read once here, so tag images keep the size the field had at construction.
     */
    private void init() {
        mTagTextPaint.setFilterBitmap(true);
        mTagTextPaint.setColor(getResources().getColor(R.color.text_clickable));
        mTagTextPaint.setTextSize(getTextSize());
    }

    /**
     * Must be called before addTag with a user tag, because removeAtOperation reads this watcher.
     * Each call also adds another text listener.
     */
    public void setAtOperationWatcher(AtOperationWatcher atOperationWatcher) {
        mAtOperationWatcher = atOperationWatcher;
        this.addTextChangedListener(atOperationWatcher);
    }

    public void addTag(Tag tag) {
        // For a user tag, first delete the '@' that started the mention.
        if (tag instanceof AtList.UserBean) {
            removeAtOperation();
        }
        // 删除 '#'
        if (!TextUtils.isEmpty(this.getText()) && this.getSelectionStart() > 0 && '#' == this.getText().charAt(this.getSelectionStart() - 1)) {
            this.getText().delete(this.getSelectionStart() - 1, this.getSelectionEnd());
        }
        TagModel tagModel = new TagModel(getContext(), mTagTextPaint, tag);
        // Each insert at the cursor moves the cursor past what was inserted, so the text reads "
        // link ", with the link covered by the tag image.
        getText().insert(getSelectionStart(), " ");
        getText().insert(getSelectionStart(), tagModel.getSpannableString());
        getText().insert(getSelectionStart(), " ");
        mTagModels.add(tagModel);
    }

    private void removeAtOperation() {
        // 移除@操作符, 用删除字符串的方式
        int lastInputAtStart = mAtOperationWatcher.getLastInputAtStart();
        // The position is -1 when the last edit was not a lone '@', for example after more typing;
        // then nothing is deleted. This delete itself fires onTextChanged, which resets the
        // position to -1.
        if (lastInputAtStart >= 0) {
            getText().delete(lastInputAtStart, lastInputAtStart + 1);
        }
    }


    public void removeTag(Tag tag) {
        TagModel target = null;
        // Matches by link and takes the first model in the set's iteration order.
        for (TagModel tagModel : mTagModels) {
            if (tagModel.isWrappedWith(tag)) {
                target = tagModel;
                break;
            }
        }

        if (target != null) {
            Editable editable = getText();
            editable.removeSpan(target.getSpan());
            // The link is found by plain-text search, so if the same link appears twice, the first
            // occurrence is deleted. The spaces addTag put around it remain.
            int start = editable.toString().indexOf(target.getLink());
            int end = start + target.getLink().length();
            if (start >= 0) {
                editable.replace(start, end, "");
            }
            mTagModels.remove(target);
        }

    }

    public String getTagIds() {
        String text = getText().toString();
        // The lookbehind keeps only the digits after "theme_feed?id=". For example, text
        // containing "theme_feed?id=12" and later "theme_feed?id=7" yields "12,7".
        Pattern pattern = Pattern.compile("(?<=theme_feed\\?id=)[0-9]*");
        Matcher matcher = pattern.matcher(text);
        StringBuilder ids = new StringBuilder();
        while (matcher.find()) {
            ids.append(matcher.group());
            ids.append(",");
        }
        // Drops the trailing comma. With no matches the result is "".
        if (ids.length() > 0) {
            ids.replace(ids.length() - 1, ids.length(), "");
        }
        return ids.toString();
    }

    public String getPlainText() {
        // The text is trimmed first, then only the first occurrence of each link is replaced by
        // its label. For example, " L " with link L and label T becomes "T".
        StringBuilder text = new StringBuilder(getText().toString().trim());
        for (TagModel tagModel : mTagModels) {
            int i = text.indexOf(tagModel.getLink());
            if (i >= 0) {
                text.replace(i, i + tagModel.getLink().length(), tagModel.getText());
            }
        }

        return text.toString();
    }

    public String getTagNames() {
        final StringBuilder sb = new StringBuilder();
        final String text = getText().toString();
        for (TagModel tagModel : mTagModels) {
            // Only topic tags whose link is still in the text are counted, and their labels are
            // joined with no separator.
            if (tagModel.getTag() instanceof TopicElement && text.contains(tagModel.getLink())) {
                sb.append(tagModel.getTag().getText());
            }
        }
        return sb.toString();
    }

    public boolean hasAtUser() {
        final String text = getText().toString();
        boolean result = false;
        for (TagModel tagModel : mTagModels) {
            if (tagModel.getTag() instanceof AtList.UserBean
                    && text.contains(tagModel.getLink())) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed;
        switch (id) {
            // Both paste actions are reported as consumed, so the superclass paste never runs.
            case android.R.id.paste:
            case android.R.id.pasteAsPlainText:
                onPasteText();
                consumed = true;
                break;
            default:
                consumed = super.onTextContextMenuItem(id);
                break;
        }
        return consumed;
    }

    /**
     * 复制粘贴
     * 支持多条复制
     */
    private void onPasteText() {
        int start = 0;
        int end = this.getText().length();
        // Without focus the whole text is the target range, so the paste replaces everything.
        if (this.isFocused()) {
            final int selStart = this.getSelectionStart();
            final int selEnd = this.getSelectionEnd();
            start = Math.max(0, Math.min(selStart, selEnd));
            end = Math.max(0, Math.max(selStart, selEnd));
        }
        final ClipboardManager clipboard =
                (ClipboardManager) this.getContext().getSystemService(
                        Context.CLIPBOARD_SERVICE);
        final ClipData clip = clipboard.getPrimaryClip();
        String regex = "<a href='solsator://.+?</a>";
        Pattern pattern = Pattern.compile(regex);
        if (clip != null) {
            boolean didFirst = false;
            for (int i = 0; i < clip.getItemCount(); i++) {
                CharSequence paste = clip.getItemAt(i).coerceToText(this.getContext());
                // Turned into a String so any clipboard styling is dropped and only the image
                // spans set below remain.
                if (paste instanceof Spanned) {
                    paste = paste.toString();
                }
                if (paste != null) {
                    SpannableString spannableString = new SpannableString(paste);
                    Matcher matcher = pattern.matcher(paste);
                    while (matcher.find()) {
                        String tag = LinkInAppUtils.getContentFromATag(matcher.group());
                        // Anchors with empty content stay as plain text. An empty label would give
                        // a zero-width bitmap, which createBitmap rejects.
                        if (TextUtils.isEmpty(tag)) {
                            continue;
                        }
                        // The image covers the whole anchor markup from start to end, so the
                        // markup stays in the text but is shown as the label.
                        ImageSpan imageSpan = createImageSpan(getContext(), mTagTextPaint, tag);
                        spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    // The first item replaces the selection. The cursor is set to the range end
                    // first, so it ends up after the pasted text. Each later item is inserted at
                    // the cursor on a new line.
                    if (!didFirst) {
                        Selection.setSelection(this.getText(), end);
                        this.getText().replace(start, end, spannableString);
                        didFirst = true;
                    } else {
                        this.getText().insert(this.getSelectionEnd(), "\n");
                        this.getText().insert(this.getSelectionEnd(), spannableString);
                    }
                }
            }
        }
    }



    /**
     * getText is the label drawn as the image; getLink is the string actually stored in the text
     * and used for every lookup.
     */
    public interface Tag {

        String getText();

        String getLink();
    }

    private static class TagModel {
        private final Tag tag;

        private final ImageSpan span;

        private final SpannableString spannableString;

        TagModel(Context context, TextPaint textPaint, Tag tag) {
            this.tag = tag;
            this.span = createImageSpan(context, textPaint, tag.getText());
            this.spannableString = createSpannableString(tag.getLink(), span);
        }


        boolean isWrappedWith(Tag tag) {
            // Two tags count as the same when their link strings are equal.
            return this.tag.getLink().equals(tag.getLink());
        }

        public Tag getTag() {
            return tag;
        }

        String getText() {
            return tag.getText();
        }

        String getLink() {
            return tag.getLink();
        }

        ImageSpan getSpan() {
            return span;
        }

        SpannableString getSpannableString() {
            return spannableString;
        }
    }

    private static ImageSpan createImageSpan(Context context, TextPaint textPaint, String text) {
        // The bitmap is sized to the label: its width is the measured text width, and its height
        // is descent minus ascent, the full line height since ascent is negative.
        int width = Math.round(textPaint.measureText(text));

        int height = Math.round(textPaint.descent() - textPaint.ascent());

        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The baseline sits at height minus descent and is raised 2 more pixels. For example, with
        // height 40 and descent 8 the baseline is at 30.
        c.drawText(text, 0, height - textPaint.descent() - 2, textPaint);

        ImageSpan imageSpan = new ImageSpan(context, b);
        return imageSpan;
    }

    private static SpannableString createSpannableString(String link, ImageSpan imageSpan) {
        SpannableString spannableStringBuilder = new SpannableString(link);
        // The image spans the whole link, so the link is stored but only the label is shown.
        spannableStringBuilder.setSpan(imageSpan, 0, spannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public static abstract class AtOperationWatcher implements TextWatcher {

        /**
         * -1 whenever the latest change was not a single '@'.
         */
        private int mLastInputAtStart = -1;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change that inserts exactly one character is checked, so pasting a lone '@' also
            // calls onInputAt. Every other change, including deletions, clears the position.
            if (count == 1 && s.charAt(start) == AT_OPERATION) {
                mLastInputAtStart = start;
                onInputAt();
            } else {
                mLastInputAtStart = -1;
            }
        }

        public abstract void onInputAt();

        @Override
        public void afterTextChanged(Editable s) {

        }

        public int getLastInputAtStart() {
            return mLastInputAtStart;
        }
    }
}
