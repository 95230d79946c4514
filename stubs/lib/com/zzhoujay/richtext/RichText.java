// Stand-in for the RichText library (com.zzhoujay.richtext:richtext, not served by Maven Central),
// written from this app's calls.
package com.zzhoujay.richtext;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Renders HTML into a TextView with android.text.Html. Images are not downloaded: each &lt;img&gt; is
 * shown as a grey placeholder, sized through the ImageFixCallback, and a tap on it reports the
 * image's src. Rendering is done at once on the calling (main) thread, so sync, singleLoad and cache
 * change nothing here.
 */
public class RichText {

    private static final int DEFAULT_IMAGE_DP = 48;
    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    private final String source;
    private int imageWidth;
    private int imageHeight;
    private ImageFixCallback fixCallback;
    private OnImageClickListener imageClickListener;

    private RichText(String source) {
        this.source = source == null ? "" : source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** No effect: nothing is downloaded. */
    public RichText singleLoad(boolean singleLoad) {
        return this;
    }

    /** No effect: rendering is always synchronous. */
    public RichText sync(boolean sync) {
        return this;
    }

    /** No effect: the TextView's own size is left alone. */
    public RichText resetSize(boolean resetSize) {
        return this;
    }

    /** No effect: nothing is downloaded, so nothing is cached. */
    public RichText cache(CacheType cacheType) {
        return this;
    }

    /** Only HTML is read. */
    public RichText type(RichType richType) {
        return this;
    }

    /** Images are always stretched to their holder's size (fit_xy). */
    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        return this;
    }

    /**
     * Starting size of every image in pixels (otherwise 48dp square).
     */
    public RichText size(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        return this;
    }

    public RichText fix(ImageFixCallback callback) {
        fixCallback = callback;
        return this;
    }

    public RichText imageClick(OnImageClickListener listener) {
        imageClickListener = listener;
        return this;
    }

    public void into(TextView textView) {
        int defaultSize = Math.round(DEFAULT_IMAGE_DP * textView.getResources().getDisplayMetrics().density);
        int width = imageWidth > 0 ? imageWidth : defaultSize;
        int height = imageHeight > 0 ? imageHeight : defaultSize;
        @SuppressWarnings("deprecation") // the flag-taking overload needs API 24; this one is its legacy mode
        Spanned html = Html.fromHtml(source, src -> placeholder(width, height), null);
        SpannableStringBuilder text = new SpannableStringBuilder(html);
        if (imageClickListener != null && addImageClicks(text)) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    private Drawable placeholder(int width, int height) {
        ImageHolder holder = new ImageHolder(width, height);
        ImageHolder.SizeHolder sizeHolder = new ImageHolder.SizeHolder(width, height);
        if (fixCallback != null) {
            fixCallback.onInit(holder);
            fixCallback.onLoading(holder);
            fixCallback.onSizeReady(holder, width, height, sizeHolder);
            // the placeholder is "decoded" at the size the callback chose
            fixCallback.onImageReady(holder, sizeHolder.getWidth(), sizeHolder.getHeight());
        }
        Drawable drawable = new ColorDrawable(PLACEHOLDER_COLOR);
        drawable.setBounds(0, 0, Math.max(holder.size.getWidth(), 1), Math.max(holder.size.getHeight(), 1));
        return drawable;
    }

    /**
     * Puts a click span over every image; returns false when there is no image.
     */
    private boolean addImageClicks(SpannableStringBuilder text) {
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        if (images.length == 0) {
            return false;
        }
        Arrays.sort(images, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<String> urls = new ArrayList<>();
        for (ImageSpan image : images) {
            urls.add(image.getSource());
        }
        List<String> imageUrls = Collections.unmodifiableList(urls);
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    imageClickListener.imageClicked(imageUrls, position);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    // no link colour or underline on images
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return true;
    }
}
