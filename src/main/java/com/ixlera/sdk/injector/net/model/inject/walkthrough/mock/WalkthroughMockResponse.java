/*
 * Produces a fixed WalkthroughResponse by parsing a hardcoded JSON document with Gson, either
 * directly or wrapped in an RxJava Observable. getMockResponse holds the JSON text and the Gson
 * setup, and getObservableMockResponse only delegates to it, so both paths yield the same parsed
 * content. No state is shared between calls: each call builds its own Gson instance and returns a
 * new object graph, so callers need no particular call order.
 */
package com.ixlera.sdk.injector.net.model.inject.walkthrough.mock;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlera.sdk.DateTypeAdapter;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Date;

/**
 * Has only static methods and no fields, so nothing here needs an instance.
 */
public class WalkthroughMockResponse {

    /**
     * Returns a freshly parsed WalkthroughResponse on every call, so a caller may change the
     * result without affecting later calls. The input is a compile-time constant, so a parse
     * failure such as a JsonSyntaxException would occur on every call rather than intermittently.
     */
    public static WalkthroughResponse getMockResponse(){
        // The document describes one walkthrough with a campaign block and five pages. In array
        // order, the page index values are -5, -4, 5, 6 and 7; they are negative, non-contiguous
        // and do not start at zero, so code reading them must not treat index as a list position.
        // Values such as "left | right" or "url | deep_link" are single literal strings that Gson
        // does not split. Only the first page uses the type image_as_background, lacks header and
        // description objects, and has the action type OPEN_URL.
        String json = "{\n" +
                "  \"id\": \"some_id2\",\n" +
                "  \"type\": \"walkthrough\",\n" +
                "  \"is_loop_enabled\": true,\n" +
                "  \"are_indicators_visible\": true,\n" +
                "  \"campaign\": {\n" +
                "    \"variant_id\": 99,\n" +
                "    \"hash_id\": \"some_hash\",\n" +
                "    \"title\": \"title\",\n" +
                "    \"type\": \"type\"\n" +
                "  },\n" +
                "  \"pages\": [\n" +
                "    {\n" +
                "      \"index\": -5,\n" +
                "      \"type\": \"image_as_background\",\n" +
                "      \"background\": {\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"alpha\": 0.9\n" +
                "      },\n" +
                "      \"image\": {\n" +
                "        \"url\": \"https://www.hdwallback.net/wp-content/uploads/2017/11/4k-Nature-Wallpaper-dog-images-2048x2048.jpg\"\n" +
                "      },\n" +
                "      \"button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"text\": \"Sample text1\",\n" +
                "        \"text_color\": \"#ffffff\",\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"corner_radius\": 20\n" +
                "      },\n" +
                "      \"close_button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"alignment\": \"left | right\"\n" +
                "      },\n" +
                "      \"action\": {\n" +
                "        \"type\": \"OPEN_URL\",\n" +
                "        \"item\": \"http://wp.pl/\"\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"index\": -4,\n" +
                "      \"type\": \"image_with_text_atop\",\n" +
                "      \"background\": {\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"alpha\": 0.9\n" +
                "      },\n" +
                "      \"image\": {\n" +
                "        \"url\": \"https://wallpaper.wiki/wp-content/uploads/2017/04/wallpaper.wiki-Funny-ipad-images-2048x2048-PIC-WPD0012184.jpg\"\n" +
                "      },\n" +
                "      \"header\": {\n" +
                "        \"text\": \"Sample text\",\n" +
                "        \"alpha\": 0.4,\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"size\": 18\n" +
                "      },\n" +
                "      \"description\": {\n" +
                "        \"text\": \"Sample text\",\n" +
                "        \"alpha\": 1,\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"size\": 21\n" +
                "      },\n" +
                "      \"button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"text\": \"Sample text2\",\n" +
                "        \"text_color\": \"#ffffff\",\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"corner_radius\": 20\n" +
                "      },\n" +
                "      \"close_button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"alignment\": \"left | right\"\n" +
                "      },\n" +
                "      \"action\": {\n" +
                "        \"type\": \"url | deep_link\",\n" +
                "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"index\": 5,\n" +
                "      \"type\": \"image_with_text_atop\",\n" +
                "      \"background\": {\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"alpha\": 0.9\n" +
                "      },\n" +
                "      \"image\": {\n" +
                "        \"url\": \"https://cdn.hasselblad.com/ac37ce86f144e6bd4c4dede9eece3c6df3c1ea97_tom-oldham-h6d-50c-sample1.jpg\"\n" +
                "      },\n" +
                "      \"header\": {\n" +
                "        \"text\": \"Sample text\",\n" +
                "        \"alpha\": 0.4,\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"size\": 18\n" +
                "      },\n" +
                "      \"description\": {\n" +
                "        \"text\": \"Sample text3\",\n" +
                "        \"alpha\": 1,\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"size\": 21\n" +
                "      },\n" +
                "      \"button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"text\": \"Sample text2\",\n" +
                "        \"text_color\": \"#ffffff\",\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"corner_radius\": 20\n" +
                "      },\n" +
                "      \"close_button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"alignment\": \"left | right\"\n" +
                "      },\n" +
                "      \"action\": {\n" +
                "        \"type\": \"url | deep_link\",\n" +
                "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"index\": 6,\n" +
                "      \"type\": \"image_with_text_atop\",\n" +
                "      \"background\": {\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"alpha\": 0.9\n" +
                "      },\n" +
                "      \"image\": {\n" +
                "        \"url\": \"https://wallpaper.wiki/wp-content/uploads/2017/05/wallpaper.wiki-All-New-HD-Images-Free-Download-PIC-WPE0013042.jpg\"\n" +
                "      },\n" +
                "      \"header\": {\n" +
                "        \"text\": \"Sample text\",\n" +
                "        \"alpha\": 0.4,\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"size\": 18\n" +
                "      },\n" +
                "      \"description\": {\n" +
                "        \"text\": \"Sample text3\",\n" +
                "        \"alpha\": 1,\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"size\": 21\n" +
                "      },\n" +
                "      \"button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"text\": \"Sample text2\",\n" +
                "        \"text_color\": \"#ffffff\",\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"corner_radius\": 20\n" +
                "      },\n" +
                "      \"close_button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"alignment\": \"left | right\"\n" +
                "      },\n" +
                "      \"action\": {\n" +
                "        \"type\": \"url | deep_link\",\n" +
                "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"index\": 7,\n" +
                "      \"type\": \"image_with_text_below\",\n" +
                "      \"background\": {\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"alpha\": 0.9\n" +
                "      },\n" +
                "      \"image\": {\n" +
                "        \"url\": \"https://cdn101.picsart.com/208858007001202.jpg?r1024x1024\"\n" +
                "      },\n" +
                "      \"header\": {\n" +
                "        \"text\": \"Sample text\",\n" +
                "        \"alpha\": 0.4,\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"size\": 18\n" +
                "      },\n" +
                "      \"description\": {\n" +
                "        \"text\": \"Sample text\",\n" +
                "        \"alpha\": 1,\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"size\": 21\n" +
                "      },\n" +
                "      \"button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"text\": \"Sample text3\",\n" +
                "        \"text_color\": \"#ffffff\",\n" +
                "        \"color\": \"#123456\",\n" +
                "        \"corner_radius\": 20\n" +
                "      },\n" +
                "      \"close_button\": {\n" +
                "        \"is_enabled\": true,\n" +
                "        \"alignment\": \"left | right\"\n" +
                "      },\n" +
                "      \"action\": {\n" +
                "        \"type\": \"url | deep_link\",\n" +
                "        \"item\": \"http://wp.pl/ | sample_deep_link\"\n" +
                "      }\n" +
                "    }\n" +
                "  ]\n" +
                "}";

        // FieldNamingPolicy.IDENTITY makes Gson match each JSON key to the exact Java field name.
        // Snake_case keys such as is_loop_enabled therefore bind only to fields of that name or to
        // fields with a matching @SerializedName. The JSON holds no date values, so the date
        // pattern and the DateTypeAdapter registered for java.util.Date do not change this parse.
        // Pretty printing shapes only toJson output and has no effect on fromJson.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .registerTypeAdapter(Date.class, new DateTypeAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setPrettyPrinting()
                .create();
        // Gson fills the object graph reflectively from the string. It skips keys with no matching
        // field without an error, and it leaves fields whose keys are absent at their Java
        // defaults (null, 0 or false). A mismatch between a key and the model therefore fails
        // silently rather than throwing.
        return gson.fromJson(json, WalkthroughResponse.class);
    }

    /**
     * Wraps one parsed response in an Observable that emits it once and then completes.
     */
    public static Observable<WalkthroughResponse> getObservableMockResponse() {
        // Observable.just takes an already computed value, so parsing happens when this method is
        // called, not when something subscribes. Every subscriber receives the same instance, and
        // a parse exception is thrown here directly instead of arriving through onError.
        return Observable.just(getMockResponse());
    }
}
