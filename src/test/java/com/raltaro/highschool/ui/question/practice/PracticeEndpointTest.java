/*
 * Posts an empty form to exam/u/exTypeTree on the stub server with OkHttp and decodes the body
 * step by step. The Base64 text becomes UTF-8 JSON, fastjson reads the success and statusCode
 * envelope, and Gson parses data into PracticeTabModel. The test checks the tree shape the
 * practice tab relies on, and that Base64.decode returns null for text it cannot read.
 */
package com.raltaro.highschool.ui.question.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltaro.stub.StubServerRule;
import com.talrinex.common.Config;
import com.talrinex.common.util.Base64;
import com.talrinex.data.model.PracticeTabModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** exam/u/exTypeTree read the way PracticeFragment reads it: POST, Base64 text, fastjson envelope, Gson data. */
// the manifest's application class comes with another issue; the plain one is enough here
@RunWith(RobolectricTestRunner.class)

public class PracticeEndpointTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Test
    public void typeTreeDecodesAsPracticeFragmentDoes() throws Exception {
        // An empty FormBody still makes the request a POST.
        Request request = new Request.Builder()
                .url(Config.sApiUrl + "exam/u/exTypeTree")
                .post(new FormBody.Builder().build())
                .build();
        String result;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            result = response.body().string();
        }
        // the server wraps its Base64 in lines, as MIME does
        assertTrue(result.contains("\n"));
        // The decoder must accept those line breaks; if it rejected them, the result would be null
        // and the next assertion would fail.
        byte[] bytes = Base64.decode(result);
        assertNotNull(bytes);
        JSONObject object = JSONObject.parseObject(new String(bytes, StandardCharsets.UTF_8));
        assertTrue(object.getBoolean("success"));
        assertEquals(1, (int) object.getInteger("statusCode"));

        // data is read back out as a string and parsed again with Gson, so fastjson handles only
        // the envelope.
        List<PracticeTabModel> list = new Gson().fromJson(object.getString("data"),
                new TypeToken<List<PracticeTabModel>>() {
                }.getType());
        assertEquals(2, list.size());
        assertEquals("数学", list.get(0).getTitle());
        assertEquals(0, list.get(0).getIsNnext());
        // In the first type, id 11 sits two child levels down; in the second, id 20 sits one level
        // down.
        assertEquals("11", list.get(0).getChild().get(0).getChild().get(0).getId());
        assertEquals("20", list.get(1).getChild().get(0).getId());

        // The * is outside the Base64 alphabet, so decode returns null instead of throwing.
        assertNull(Base64.decode("not*base64"));
    }
}
