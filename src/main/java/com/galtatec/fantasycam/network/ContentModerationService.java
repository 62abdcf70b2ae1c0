/*
 * Sends a piece of text to a moderation SDK client on a background thread and reports a numeric
 * outcome to a ModerationCallback. checkContent builds credentials and a client, wraps the text in
 * a request and reads the response status. It then either reports a pass, gathers the flagged
 * category strings from the nested result lists, or reports a failure when any step throws.
 */
package com.galtatec.fantasycam.network;

import android.content.Context;

import com.taldenex.sdk.core.auth.oO8u3007;
import com.taldenex.sdk.moderation.v3.model.Oo80O;
import com.taldenex.sdk.moderation.v3.model.Ooo0;
import com.taldenex.sdk.moderation.v3.model.oo8ou3007Ou300700;
import com.taldenex.sdk.moderation.v3.model.ou3007;
import com.galtatec.fantasycam.network.interfaces.ModerationCallback;
import com.galtatec.fantasycam.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ContentModerationService {
    Context context;

    public ContentModerationService(Context context) {
        this.context = context;
    }

    // result code: 0 = passed, 1 = rejected (with the flagged items), 2 = request failed
    public void checkContent(final String content, final ModerationCallback callback) {
        // The work runs on a new thread, so every onResult call arrives off the caller's thread
        // and possibly after checkContent has returned; a caller that touches UI must switch
        // threads itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Credentials and the client are rebuilt on every call, and nothing is kept
                    // between checks.
                    com.taldenex.sdk.core.auth.O88 auth = ((oO8u3007) new oO8u3007().OO888o〇("YOUR_ACCESS_KEY"))
                            .〇o("YOUR_SECRET_KEY");
                    com.taldenex.sdk.moderation.v3.Oo client = (com.taldenex.sdk.moderation.v3.Oo) com.taldenex.sdk.moderation.v3.Oo.o8〇0〇()
                            .oo(auth)
                            .〇〇0〇Oo8(com.taldenex.sdk.moderation.v3.region.Oo0.〇0〇oO08("cn-north-4"))
                            .〇0〇oO08();
                    Oo80O request = new Oo80O();
                    com.taldenex.sdk.moderation.v3.model.OO888ou3007 body = new com.taldenex.sdk.moderation.v3.model.OO888ou3007();
                    // The text goes into an item, the item and the label "comment" are set on the
                    // body, and the body is set on the request before the one call below.
                    com.taldenex.sdk.moderation.v3.model.O8 textItem = new com.taldenex.sdk.moderation.v3.model.O8();
                    textItem.Oo(content);
                    body.O88(textItem);
                    body.〇o0008("comment");
                    request.Oo(body);
                    ou3007 response = client.O88(request);
                    // Only the exact status "pass" counts as passing, and any other status falls
                    // through to collecting categories. A null status throws here and ends as
                    // result code 2.
                    if (response.Oo().Oo().equals("pass")) {
                        callback.onResult(0, null, "");
                        return;
                    }
                    // Walks every entry of the outer list and every label inside it, keeping
                    // labels in order with duplicates. For labels "a" then "b", categories is [a,
                    // b] and result is "a,b". With no labels at all, code 1 is still sent, with an
                    // empty list and an empty string.
                    List<String> categories = new ArrayList<>();
                    String result = "";
                    for (int i = 0; i < response.Oo().〇0〇oO08().size(); i++) {
                        for (int j = 0; j < ((Ooo0) response.Oo().〇0〇oO08().get(i)).Oo().size(); j++) {
                            String category = ((oo8ou3007Ou300700) ((Ooo0) response.Oo().〇0〇oO08().get(i)).Oo().get(j)).〇0〇oO08();
                            categories.add(category);
                            result = StringUtil.isEmpty(result) ?
                                    ((oo8ou3007Ou300700) ((Ooo0) response.Oo().〇0〇oO08().get(i)).Oo().get(j)).〇0〇oO08() :
                                    result + "," + ((oo8ou3007Ou300700) ((Ooo0) response.Oo().〇0〇oO08().get(i)).Oo().get(j)).〇0〇oO08();
                        }
                    }
                    callback.onResult(1, categories, result);
                } catch (Exception e) {
                    // Any exception from building the client, the call itself or reading the
                    // response, including a null field, becomes code 2 with no categories.
                    callback.onResult(2, null, "");
                }
            }
        }).start();
    }
}
