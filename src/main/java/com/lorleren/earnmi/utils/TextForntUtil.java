package com.lorleren.earnmi.utils;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorleren.earnmi.activity.WebActivity;
import com.lorleren.earnmi.constant.Constants;

/**
 * Styled texts.
 */
public class TextForntUtil {

    /**
     * The agreement text with every 《服务协议》 and 《隐私政策》 made a link that opens the agreement
     * page in WebActivity (the pages the sign-in screen links to). The TextView needs
     * LinkMovementMethod for the links to respond.
     */
    public static SpannableString setLunachConeal(String text) {
        SpannableString spannable = new SpannableString(text);
        // Spans are placed at indices found in text, which is also the spannable's content, so the
        // positions line up.
        addLinks(spannable, text, "《服务协议》", "https://site.example/UseAgreement.html");
        addLinks(spannable, text, "《隐私政策》", "https://site.example/PrivacyAgreement.html");
        return spannable;
    }

    private static void addLinks(SpannableString spannable, String text, String name, final String url) {
        int start = text.indexOf(name);
        while (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    widget.getContext().startActivity(new Intent(widget.getContext(), WebActivity.class)
                            .putExtra(Constants.in_string, url));
                }
            }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts past the end of this match, so every occurrence is linked
            // once. Text without the name gets no link.
            start = text.indexOf(name, start + name.length());
        }
    }
}
