package com.lorleren.earnmi.utils;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorleren.earnmi.activity.WebActivity;
import com.lorleren.earnmi.constant.Constants;
import com.lorleren.earnmi.http.HttpManager;

/**
 * Styled texts.
 */
public class TextForntUtil {

    /**
     * The agreement text with every 《服务协议》 and 《隐私政策》 made a link that opens the agreement
     * page in WebActivity. The TextView needs LinkMovementMethod for the links to respond.
     */
    public static SpannableString setLunachConeal(String text) {
        SpannableString spannable = new SpannableString(text);
        addLinks(spannable, text, "《服务协议》", HttpManager.getBaseUrl() + "agreement/user");
        addLinks(spannable, text, "《隐私政策》", HttpManager.getBaseUrl() + "agreement/privacy");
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
            start = text.indexOf(name, start + name.length());
        }
    }
}
