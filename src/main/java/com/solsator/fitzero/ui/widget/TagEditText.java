/*
 * An edit box in which topics and mentioned users appear as tags. Each tag's link is stored in the
 * text and covered by an ImageSpan that shows a bitmap of its display text. The tags set remembers
 * what was inserted, so the getters can find links in getText() and map them back to ids, names or
 * plain text. AtOperationWatcher records where a lone '@' was typed, so addTag can delete it when
 * a user is picked; the watcher must be set through setAtOperationWatcher before a user tag is
 * added.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.data.bean.model.TopicElement;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagEditText extends EditText {

  private static final char AT_SIGN = '@';

  private Set<TagHolder> tags = new HashSet<>();
  /**
   * Text size and colour are read once at construction, so later text size changes do not reach
   * tag bitmaps.
   */
  private TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private AtOperationWatcher atWatcher;

  public TagEditText(Context context) {
    super(context);
    setupPaint();
  }

  public TagEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupPaint();
  }

  public TagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupPaint();
  }

  private void setupPaint() {
    paint.setFilterBitmap(true);
    paint.setColor(getResources().getColor(R.color.text_clickable));
    paint.setTextSize(getTextSize());
  }

  public void setAtOperationWatcher(AtOperationWatcher atWatcher) {
    this.atWatcher = atWatcher;
    addTextChangedListener(atWatcher);
  }

  public void addTag(Taggable tag) {
    if (tag instanceof AtList.UserBean) {
      //means the text is added from at bean list.
      removeAtCharacter();
    }

    TagHolder tagHolder = new TagHolder(getContext(), paint, tag);
    // Each insert goes at the current cursor, which then sits after the inserted text, so the
    // result reads space, tag, space.
    getText().insert(getSelectionStart(), " ");
    getText().insert(getSelectionStart(), tagHolder.getSpannable());
    getText().insert(getSelectionStart(), " ");
    tags.add(tagHolder);
  }

  private void removeAtCharacter() {
    int index = atWatcher.getPosition();

    // A value of -1 means the last edit was not a single typed '@', so nothing is deleted.
    if (index >= 0) {
      getText().delete(index, index + 1);
    }
  }

  public void removeTag(Taggable tag) {
    TagHolder target = null;
    for (TagHolder tagHolder : tags) {
      if (tagHolder.matches(tag)) {
        target = tagHolder;
        break;
      }
    }
    if (target != null) {
      Editable text = getText();
      text.removeSpan(target.getImageSpan());
      // Only the first occurrence of the link is removed, and the spaces that addTag inserted
      // around it stay.
      int start = text.toString().indexOf(target.getTagLink());
      int end = start + target.getTagLink().length();

      // If the user already deleted the link text, start is -1 and only the holder is dropped.
      if (start >= 0) {
        text.replace(start, end, "");
      }

      tags.remove(target);
    }
  }

  public String getTagIds() {
    String html = getText().toString();
    // Collects the digits that follow "theme_feed?id=" in text order; for example, links ending in
    // id=12 and id=7 give "12,7" once the trailing comma is cut. A match with no digits still adds
    // a comma.
    Matcher matcher = Pattern.compile("(?<=theme_feed\\?id=)[0-9]*").matcher(html);
    StringBuilder idBuilder = new StringBuilder();
    while (matcher.find()) {
      idBuilder.append(matcher.group()).append(",");
    }

    if (idBuilder.length() > 0) {
      idBuilder.replace(idBuilder.length() - 1, idBuilder.length(), "");
    }
    return idBuilder.toString();
  }

  public String getPlainText() {
    StringBuilder builder = new StringBuilder(getText().toString().trim());

    // Each holder swaps only the first occurrence of its link for its display text, so two holders
    // with the same link replace two occurrences.
    for (TagHolder tagHolder : tags) {
      int index = builder.indexOf(tagHolder.getTagLink());

      if (index >= 0) {
        builder.replace(index, index + tagHolder.getTagLink().length(), tagHolder.getTagText());
      }
    }

    return builder.toString();
  }

  public String getTagNames() {
    StringBuilder tagNames = new StringBuilder();
    String html = getText().toString();
    for (TagHolder tagHolder : tags) {
      // Tags whose link was deleted from the text are skipped, and names are joined without a
      // separator in set iteration order.
      if (tagHolder.getTag() instanceof TopicElement && html.contains(tagHolder.getTagLink())) {
        tagNames.append(tagHolder.getTag().getText());
      }
    }
    return tagNames.toString();
  }

  public boolean containsUserTag() {
    String html = getText().toString();
    for (TagHolder tagHolder : tags) {
      if (tagHolder.getTag() instanceof AtList.UserBean && html.contains(tagHolder.getTagLink())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Holders use identity equality, so adding the same tag twice keeps two holders.
   */
  private static class TagHolder {

    private Taggable tag;
    private final ImageSpan imageSpan;
    private final SpannableString spannable;

    TagHolder(Context context, TextPaint paint, Taggable tag) {
      this.tag = tag;
      this.imageSpan = createImageSpan(context, paint, tag.getText());
      this.spannable = createSpannable(tag.getLink(), imageSpan);
    }

    private ImageSpan createImageSpan(Context context, TextPaint paint, String text) {
      // An empty tag text gives zero width, which Bitmap.createBitmap rejects, so the tag text
      // must be non-empty.
      int width = Math.round(paint.measureText(text));
      int height = Math.round(paint.descent() - paint.ascent());
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(bitmap);
      // The baseline sits the descent plus two pixels above the bottom, which lifts the text
      // slightly within the bitmap.
      canvas.drawText(text, 0, height - paint.descent() - 2, paint);
      return new ImageSpan(context, bitmap, ImageSpan.ALIGN_BOTTOM);
    }

    private SpannableString createSpannable(String url, ImageSpan imageSpan) {
      SpannableString spannable = new SpannableString(url);
      spannable.setSpan(imageSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      return spannable;
    }

    boolean matches(Taggable tag) {
      return this.tag.getLink().equals(tag.getLink());
    }

    public Taggable getTag() {
      return tag;
    }

    String getTagText() {
      return tag.getText();
    }

    String getTagLink() {
      return tag.getLink();
    }

    ImageSpan getImageSpan() {
      return imageSpan;
    }

    SpannableString getSpannable() {
      return spannable;
    }
  }

  public static abstract class AtOperationWatcher implements TextWatcher {

    private int position = -1;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Any change other than inserting exactly one '@' resets the position, including addTag's
      // own edits, so the position only survives until the next edit.
      if (count == 1 && s.charAt(start) == AT_SIGN) {
        this.position = start;
        onAtTyped();
      } else {
        this.position = -1;
      }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public int getPosition() {
      return position;
    }

    public abstract void onAtTyped();
  }

  public interface Taggable {
    String getLink();

    String getText();
  }
}
